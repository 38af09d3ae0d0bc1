package rx.core;

/**
 * Adds a single boolean test on any object to FlowableSubscriber.
 */
public interface Matchable extends io.reactivex.FlowableSubscriber {

    boolean matches(Object receiver);

}
