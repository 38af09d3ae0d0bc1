package app.network2;

import io.reactivex.Observable;

/**
 * Supplies an Observable on demand through a single invoke method.
 */
public interface ObservableProvider<T> {
  /**
   * The single source method.
   */
  Observable<T> invoke();
}
