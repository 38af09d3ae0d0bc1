/*
 * Declares observe, which returns an RxJava Observable.
 */
package rx.core;

import io.reactivex.Observable;

public interface ObservableSource {
    Observable observe();
}
