/*
 * Sends each Capacitor failure two ways: reportError pushes an ErrorMessage to subscribers of
 * errorStream and records the same throwable with the analytics tracker under one fixed label.
 */
package com.fenrenex.app.features.capacitor.presentation.web.helper

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.features.capacitor.presentation.web.models.ErrorMessage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

@PerView
class ErrorReporter @Inject constructor(private val analyticsTracker: BaseAnalyticsTracker) {

    /**
     * A PublishSubject replays nothing, so a subscriber only sees errors reported after it
     * subscribes.
     */
    private val subject: PublishSubject<ErrorMessage> = PublishSubject.create()
    val errorStream: Observable<ErrorMessage> get() = subject

    fun reportError(customMessage: String, throwable: Throwable) {
        subject.onNext(ErrorMessage(customMessage, throwable))
        analyticsTracker.trackError("Capacitor Error", throwable, customMessage)
    }
}
