/*
 * Holds the web location to open first. Updates replace it only until getStartLocation is first
 * called, and later ones go to a buffered slot instead.
 */
package com.fenrenex.app.features.capacitor.presentation.communication

import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation
import javax.inject.Inject

@PerView
class StartLocationManager @Inject constructor() {

    /**
     * Set by the first getStartLocation call and never cleared, so every later update is buffered.
     */
    private var alreadyRequestedStartLocation: Boolean = false

    /**
     * Discover is returned if no update arrives before the first read.
     */
    private var _startLocation: WebLocation = WebLocation.Discover()
    private var _bufferedLocation: WebLocation? = null

    fun updateStartLocation(newStartLocation: WebLocation) {
        if (!alreadyRequestedStartLocation) {
            _startLocation = newStartLocation
        } else {
            _bufferedLocation = newStartLocation
        }
    }

    fun getStartLocation(): WebLocation {
        alreadyRequestedStartLocation = true
        return _startLocation
    }

    fun getBufferedLocation(): WebLocation? {
        return _bufferedLocation
    }
}
