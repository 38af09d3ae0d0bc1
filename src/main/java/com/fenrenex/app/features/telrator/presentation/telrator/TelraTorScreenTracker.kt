/*
 * Defines the hook the screen uses to report UI events and its latest State for analytics.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

interface TelraTorScreenTracker {
    fun track(event: TelraTorScreenContract.UiEvent)

    fun lastKnownState(state: TelraTorScreenContract.State)
}
