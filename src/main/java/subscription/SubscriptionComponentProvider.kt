package subscription

import android.content.Context

/** Implemented by the Application: the subscription state screens inject from it. */
interface SubscriptionComponentProvider {
    fun subscriptionEntryPoint(context: Context): SubscriptionEntryPoint
}
