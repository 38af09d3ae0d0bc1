/*
 * Reified shorthand for ofType, e.g. obs.ofType<String>() keeps only String emissions.
 */
@file:JvmName("CastingKt")

package com.fenrenex.core.rxJava

import io.reactivex.Observable

inline fun <reified R> Observable<*>.ofType(): Observable<R> = this.ofType(R::class.java)
