/*
 * Loads a value of type T from a URL string, delivered as an RxJava Observable.
 */
package app.di.errors;

import io.reactivex.Observable;

public interface StringLoader<T> {
  Observable<T> load(String url);
}
