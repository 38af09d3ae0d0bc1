/*
 * A 0.1 free-heap fraction and 10-second interval for MemoryUsageObserver.
 */
package com.fenrenex.app.util

const val MEMORY_10_PERCENT = 0.1f
const val REFRESH_INTERVAL_10_SECS = 10L
