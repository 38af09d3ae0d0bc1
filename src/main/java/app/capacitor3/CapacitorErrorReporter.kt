/*
 * Fans out Capacitor failures in two directions: each report goes to subscribers of errors as an
 * ErrorMessage and to the analytics tracker under a fixed label.
 */
package app.capacitor3

import app.device.AnalyticsTracker
import app.navigation.ErrorMessage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Singleton

@Singleton
class CapacitorErrorReporter(private val analyticsTracker: AnalyticsTracker) {
    /**
     * A PublishSubject keeps no history, so subscribers only see errors reported after they
     * subscribe.
     */
    private val errorSubject: PublishSubject<ErrorMessage> = PublishSubject.create()
    val errors: Observable<ErrorMessage> get() = errorSubject

    fun reportError(customMessage: String, throwable: Throwable) {
        errorSubject.onNext(ErrorMessage(customMessage, throwable))
        analyticsTracker.trackError("Capacitor Error", throwable, customMessage)
    }
}
