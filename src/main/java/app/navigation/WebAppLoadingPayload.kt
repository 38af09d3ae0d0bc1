/*
 * Reads the required isWebAppLoading flag and wraps it in a LoadingState. A failed read surfaces
 * as the IOException from readRequiredBoolean.
 */
package app.navigation

import com.fenrenex.app.features.capacitor.presentation.web.models.LoadingState
import com.getcapacitor.PluginCall

internal fun PluginCall.parseWebAppLoading(): LoadingState {
    val isLoading = readRequiredBoolean("isWebAppLoading")
    return LoadingState(isLoading)
}
