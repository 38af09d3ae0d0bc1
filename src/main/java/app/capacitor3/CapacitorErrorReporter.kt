package app.capacitor3

import app.device.AnalyticsTracker
import app.navigation.ErrorMessage
import io.reactivex.Observable
import qg.b_2

class CapacitorErrorReporter(private val analyticsTracker: AnalyticsTracker) {
    private val errorSubject: b_2<ErrorMessage> = b_2.n1()
    val errors: Observable<ErrorMessage> get() = errorSubject

    /**
     * Pushes the error to the errors stream first, then tracks it under the fixed label "Capacitor
     * Error".
     */
    fun reportError(customMessage: String, throwable: Throwable) {
        errorSubject.e(ErrorMessage(customMessage, throwable))
        analyticsTracker.trackError("Capacitor Error", throwable, customMessage)
    }
}
