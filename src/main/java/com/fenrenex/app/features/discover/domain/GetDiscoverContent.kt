/*
 * A callable source that emits GetDiscoverContentResult states when invoked.
 */
package com.fenrenex.app.features.discover.domain

import io.reactivex.Observable

interface GetDiscoverContent {

    operator fun invoke(): Observable<GetDiscoverContentResult>

}
