/*
 * Sets the eventDispatcher field of a CollectionLimitDialogFragment directly; the class is
 * abstract and offers only this static setter.
 */
package app.collectionlimit;

import dagger.MembersInjector;

import events.EventDispatcher;

public abstract class MemberInjector implements MembersInjector<CollectionLimitDialogFragment> {
    public static void injectValue(CollectionLimitDialogFragment instance, EventDispatcher eventDispatcher) {
        instance.eventDispatcher = eventDispatcher;
    }
}
