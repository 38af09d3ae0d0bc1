/*
 * Lets callers write ofType<R>() with a reified type instead of a Class.
 */
package com.fenrenex.app.core.utils.rx

import io.reactivex.Observable

inline fun <reified R> Observable<*>.ofType(): Observable<R> = ofType(R::class.java)
