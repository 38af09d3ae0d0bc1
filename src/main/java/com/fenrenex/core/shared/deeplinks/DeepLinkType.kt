/*
 * Deep link kinds accepted by CreateDeeplinkUseCase.
 */
package com.fenrenex.core.shared.deeplinks

enum class DeepLinkType {
    COLLECTION
}
