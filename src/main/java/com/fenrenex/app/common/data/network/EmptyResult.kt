package com.fenrenex.app.common.data.network

import androidx.annotation.Keep

/**
 * Empty result returned from revoking of token api call
 */
@Keep
class EmptyResult
