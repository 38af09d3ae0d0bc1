/*
 * Declares two methods returning Subscription, one taking a boolean flag.
 */
package app.subscription;

import app.model.Subscription;

public interface SubscriptionSource {
    Subscription getId();

    Subscription create(boolean flag);
}
