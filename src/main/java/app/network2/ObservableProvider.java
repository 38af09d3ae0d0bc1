package app.network2;

import io.reactivex.Observable;

/**
 * Supplies an Observable on demand through a single invoke method.
 */
public interface ObservableProvider {
  /**
   * The single source method. It returns a raw Observable.
   */
  Observable invoke();
}
