/*
 * Snapshot of one finished round, with durations in ms and statistics that exclude round one.
 */
package com.fenrenex.app.features.capacitor.domain.util.benchmark

data class BenchmarkResult(
    val firstStartDurationMs: Long,
    val currentStartDurationMs: Long,
    val averageDuration: Long,
    val standardDeviation: Long,
    val roundsTestRan: Int
)
