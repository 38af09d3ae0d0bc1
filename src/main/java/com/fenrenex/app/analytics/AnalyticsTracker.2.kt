package com.fenrenex.app.analytics

import com.segment.analytics.Properties

/**
 * Null values are skipped, so the key is omitted rather than sent as null.
 */
internal fun Properties.putOptional(key: String, value: Any?): Properties =
    apply { value?.let { put(key, it) } }
