package rx.core;

/**
 * Joins Transformer with Disposable and declares nothing of its own.
 */
public interface CombinedSource extends Transformer, io.reactivex.disposables.Disposable {
}
