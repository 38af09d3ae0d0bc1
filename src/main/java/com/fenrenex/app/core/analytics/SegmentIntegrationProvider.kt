/*
 * Turns Segment's readiness callback for the Appboy integration into an Observable that emits the
 * integration once and then completes.
 */
package com.fenrenex.app.core.analytics

import com.appboy.Appboy
import com.segment.analytics.Analytics
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SegmentIntegrationProvider @Inject constructor(private val segmentAnalytics: Analytics) {

    fun getAppboyIntegration() : Observable<Appboy> {
        // Nothing registers until subscription, and each subscriber registers its own callback
        // with Segment.
        return Observable.create<Appboy> { emitter ->
            segmentAnalytics.onIntegrationReady("Appboy", Analytics.Callback<Appboy> {
                emitter.onNext(it)
                emitter.onComplete()
            })
        }

    }
}
