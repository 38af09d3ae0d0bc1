package rx.core;

/**
 * Joins Transformer with Uf.b_2 and declares nothing of its own.
 */
public interface CombinedSource extends Transformer, Uf.b_2 {
}
