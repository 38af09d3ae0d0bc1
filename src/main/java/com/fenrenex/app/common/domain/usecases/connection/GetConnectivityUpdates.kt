/*
 * Emits whether the device is connected, as an Observable stream.
 */
package com.fenrenex.app.common.domain.usecases.connection

import io.reactivex.Observable

interface GetConnectivityUpdates {

    operator fun invoke(): Observable<Boolean>
}
