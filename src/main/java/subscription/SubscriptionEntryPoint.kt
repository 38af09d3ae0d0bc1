package subscription

import di.Injector

/** Field injection of the subscription state screens; the app component serves it. */
interface SubscriptionEntryPoint : Injector
