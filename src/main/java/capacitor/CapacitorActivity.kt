package capacitor

import app.capacitor.CapacitorActivityProviderImpl

/**
 * Makes the embedded web app current again once its tab is shown: it resumes its plugins and is sent
 * the pending start location.
 */
fun resetCapacitorActivity(currentCapacitorActivityProvider: CapacitorActivityProviderImpl) {
    currentCapacitorActivityProvider.webAppFragment?.onPresenterResumed()
}
