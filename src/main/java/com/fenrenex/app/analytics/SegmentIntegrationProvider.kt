/*
 * Turns Segment's callback-based integration lookup into an RxJava Observable, so callers can
 * subscribe to get the Appboy instance. One injected singleton wraps the shared Segment Analytics
 * object.
 */
package com.fenrenex.app.analytics

import com.appboy.Appboy
import com.segment.analytics.Analytics

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SegmentIntegrationProvider @Inject constructor(private val segmentAnalytics: Analytics) {

    // Emits the Appboy instance once Segment's Appboy integration is ready, then completes.
    val appboyIntegration: Observable<Appboy>
        get() {
            // Observable.create runs this block once per subscriber, so each subscription
            // registers its own onIntegrationReady callback.
            return Observable.create<Appboy> {
                segmentAnalytics.onIntegrationReady("Appboy", object : Analytics.Callback<Appboy> {
                    override fun onReady(instance: Appboy) {
                        it.onNext(instance)
                        it.onComplete()
                    }
                })
            }
        }
}
