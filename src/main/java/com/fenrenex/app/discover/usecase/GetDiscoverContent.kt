/*
 * Contract for a callable that streams discover screen states to subscribers.
 */
package com.fenrenex.app.discover.usecase

import io.reactivex.Observable

interface GetDiscoverContent {
    operator fun invoke(): Observable<GetDiscoverContentResult>
}
