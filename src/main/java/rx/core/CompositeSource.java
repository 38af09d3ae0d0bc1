package rx.core;

/**
 * Joins Transformer with Ch.c_2 and declares nothing of its own.
 */
public interface CompositeSource extends Transformer, Ch.c_2 {
}
