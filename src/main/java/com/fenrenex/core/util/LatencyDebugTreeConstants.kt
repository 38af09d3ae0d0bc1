/*
 * Sentinel first arguments that LatencyDebugTree.v checks to set or clear its reference time.
 */
@file:JvmName("LatencyDebugTreeKt")

package com.fenrenex.core.util

const val ResetRefTime = "resetRefTime"
const val ClearRefTime = "ClearRefTime"
