/*
 * Lets any Throwable report whether it is a Retrofit HTTP failure with status 406.
 */
package com.fenrenex.network.errors

import retrofit2.HttpException

internal const val CODE_GEO_BLOCKED = 406

internal fun Throwable.isGeoBlockedError(): Boolean = this is HttpException && this.code() == CODE_GEO_BLOCKED
