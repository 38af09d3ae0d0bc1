/*
 * Contract for building an Intent that opens a given deep link kind.
 */
package com.fenrenex.core.shared.deeplinks

import android.content.Context
import android.content.Intent

interface CreateDeeplinkUseCase {
    fun run(deepLinkType: DeepLinkType, context: Context): Intent
}
