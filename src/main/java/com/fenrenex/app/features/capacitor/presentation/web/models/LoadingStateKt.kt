/*
 * Builds LoadingState from the call's required Boolean isWebAppLoading option.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.PluginCall

fun PluginCall.getLoadingState(): LoadingState {
    return LoadingState(
        getBooleanWithKey("isWebAppLoading")
    )
}
