/*
 * Detects geo-blocking, signalled as a Retrofit HttpException with status 406.
 */
package com.fenrenex.app.common.data.network

import retrofit2.HttpException

const val CODE_GEO_BLOCKED = 406

fun Throwable.isGeoBlockedError() = this is HttpException && this.code() == CODE_GEO_BLOCKED
