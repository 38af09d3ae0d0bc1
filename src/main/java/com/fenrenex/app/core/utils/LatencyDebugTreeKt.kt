/*
 * Marker values passed as the first Timber.v argument to LatencyDebugTree.
 */
@file:JvmName("LatencyDebugTreeKt")

package com.fenrenex.app.core.utils

const val ResetRefTime = "resetRefTime"
const val ClearRefTime = "ClearRefTime"
