/*
 * Supplier whose single invoke method returns an untyped Observable.
 */
package app.playlists.di;

import io.reactivex.Observable;

public interface PlaylistObservableSupplier {
  Observable invoke();
}
