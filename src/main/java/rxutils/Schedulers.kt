package rxutils

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes upstream on the io scheduler; subscribers choose their own observing thread.
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> = subscribeOn(Schedulers.io())
