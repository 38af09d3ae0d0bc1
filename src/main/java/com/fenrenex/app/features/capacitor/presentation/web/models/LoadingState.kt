/*
 * Holds whether the web app reports that it is still loading.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

data class LoadingState(val isWebAppLoading: Boolean)
