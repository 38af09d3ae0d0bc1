package rx.core;

/**
 * Joins Transformer with Subscription and declares nothing of its own.
 */
public interface CompositeSource extends Transformer, org.reactivestreams.Subscription {
}
