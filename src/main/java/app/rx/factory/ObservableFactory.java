/*
 * Declares a factory that maps an IoEntity value to an RxJava Observable.
 */
package app.rx.factory;

import io.reactivex.Observable;

import app.navigation.IoEntity;

public interface ObservableFactory {
    Observable create(IoEntity type);
}
