/*
 * Turns a BenchmarkResult into a multi-line text block. It can write that text to the debug log or
 * pack the fields and the text into a JSObject for the Capacitor bridge. It also defines the start
 * type labels used in tracking.
 */
@file:JvmName("BenchmarkResultKt")

package com.fenrenex.app.features.capacitor.domain.util.benchmark

import com.getcapacitor.JSObject

import timber.log.Timber

fun BenchmarkResult.toLogMessage(): String {
    return buildString {
        append("------- BENCHMARK RESULT -------")
        append("\n")
        // current start
        append("Current start: $currentStartDurationMs ms")
        append("\n")

        // first start
        append("First start: $firstStartDurationMs ms")
        append("\n")

        // statistics
        if (roundsTestRan > 1) {
            // Statistics appear only after more than one round, because average and deviation are
            // 0 before that. The message ends without a trailing newline.
            append("------- STATISTICS -------")
            append("\n")
            append("Rounds: $roundsTestRan")
            append("\n")
            append("Average: $averageDuration ms")
            append("\n")
            append("Standard Deviation: $standardDeviation ms")
            append("\n")
            append("(info: statistics exclude first start, it is always slower)")
        }
    }
}

fun BenchmarkResult.writeToLog() {
    val logMessage = this.toLogMessage()
    Timber.d(logMessage)
}

/**
 * Durations are narrowed from Long to Int, and formattedResult carries the same text that is
 * written to the log.
 */
fun BenchmarkResult.toJSObject(): JSObject {
    return JSObject().also { result ->
        result.put("firstStartDurationMs", firstStartDurationMs.toInt())
        result.put("currentStartDurationMs", currentStartDurationMs.toInt())
        result.put("averageDuration", averageDuration.toInt())
        result.put("standardDeviation", standardDeviation.toInt())
        result.put("roundsTestRan", roundsTestRan)
        result.put("formattedResult", this.toLogMessage())
    }
}

/**
 * These are the values the tracking controller sends as startType.
 */
const val KEY_INITIAL_COLD_START = "initial cold start"
const val KEY_SUBSEQUENT_COLD_START = "subsequent cold start"
const val KEY_WARM_START = "warm start"
