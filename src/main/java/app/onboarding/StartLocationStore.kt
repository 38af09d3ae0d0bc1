package app.onboarding

import com.fenrenex.models.WebLocation

class StartLocationStore {

    /**
     * Returned as Discover if nothing is set before the first read.
     */
    private var startLocation: WebLocation = WebLocation.Discover
    /**
     * Stays null until a set after the first read; only the latest such location is kept.
     */
    var overrideLocation: WebLocation? = null
        private set

    private var startLocationRead = false
    fun getStartLocation(): WebLocation {
        startLocationRead = true
        return startLocation
    }

    // Once the start location has been read, later locations are kept as an override.
    fun setStartLocation(newStartLocation: WebLocation) {
        if (!startLocationRead) {
            startLocation = newStartLocation
        } else {
            overrideLocation = newStartLocation
        }
    }
}
