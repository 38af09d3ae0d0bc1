/*
 * Holds string resource IDs for a message's title and body, plus its click action.
 */
package com.fenrenex.app.features.capacitor.presentation.android

import androidx.annotation.StringRes

data class OnboardingMessage(
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int,
    val onClick: () -> Unit
)
