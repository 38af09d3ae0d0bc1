/*
 * Shared constants: a 10% fraction and a 10-second interval.
 */
package com.fenrenex.app.common.presentation.utils

const val MEMORY_10_PERCENT = 0.1f

const val REFRESH_INTERVAL_10_SECS = 10L
