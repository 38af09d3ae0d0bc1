/*
 * Looks up the Braze integration in the Segment analytics instance on each subscription, emitting
 * its client once and completing; a missing integration makes the observable signal an error.
 */
package app.analytics2

import braze.BrazeIntegration
import com.braze.Braze
import com.segment.analytics.kotlin.core.Analytics
import io.reactivex.Observable

class BrazeEventSource(private val segmentAnalytics: Analytics) {

  fun events(): Observable<Braze> {
    return Observable.create {
      emitter ->
      val integration = segmentAnalytics.find(BrazeIntegration::class)
      if (integration != null) {
        emitter.onNext(integration.client())
        emitter.onComplete()
      } else {
        throw IllegalStateException("Braze integration not found in Segment Analytics.")
      }
    }
  }
}
