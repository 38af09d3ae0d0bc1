/*
 * Contract mapping a link string to a supported in-app destination, or null.
 */
package com.fenrenex.core.shared.deeplinks

interface GetInnerLinkUseCase {
    fun run(link: String): SupportedInnerLink?
}
