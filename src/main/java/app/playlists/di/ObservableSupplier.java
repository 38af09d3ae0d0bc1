/*
 * Function-style supplier whose invoke returns an untyped RxJava Observable.
 */
package app.playlists.di;

import io.reactivex.Observable;

public interface ObservableSupplier {
  Observable invoke();
}
