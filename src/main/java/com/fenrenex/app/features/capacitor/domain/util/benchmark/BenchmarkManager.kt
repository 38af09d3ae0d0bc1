/*
 * Times repeated start rounds with wall-clock timestamps and produces statistics after each
 * finished round. startNewBenchmark records a start. finishCurrentBenchmark records the end,
 * builds a BenchmarkResult, emits it on results and logs it. The lists grow by one entry per
 * completed round, so the round counter minus one indexes the latest round. Average and standard
 * deviation leave out the first round.
 */
package com.fenrenex.app.features.capacitor.domain.util.benchmark

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.pow

@Singleton
class BenchmarkManager @Inject constructor() {

    /**
     * Holds one start per completed round plus at most one pending start. A restart drops the
     * pending entry, which keeps indices aligned with endTimestamps.
     */
    private val startTimestamps = ArrayList<Long>()
    private val endTimestamps = ArrayList<Long>()
    /**
     * Holds each round's own duration in ms, in round order, and the statistics are computed from
     * it.
     */
    private val averageDurations = ArrayList<Long>()

    private var isBenchmarkRunning = false
    private var numberOfRoundsBenchmarkRan: Int = 0

    /**
     * When false, startNewBenchmark records nothing.
     */
    var isActivated: Boolean = true

    /**
     * A PublishSubject replays nothing, so subscribers only see results emitted after they
     * subscribe.
     */
    private val resultsSubject: PublishSubject<BenchmarkResult> = PublishSubject.create()
    val results: Observable<BenchmarkResult> = resultsSubject

    fun startNewBenchmark() {
        if (!isActivated) return
        // A start while a round is pending discards that pending start instead of finishing it, so
        // the round is never counted.
        if (isBenchmarkRunning) {
            stopCurrentRunningBenchmark()
        }
        isBenchmarkRunning = true
        startTimestamps.add(System.currentTimeMillis())
    }

    fun finishCurrentBenchmark() {
        // A pending round is required. The counter is incremented before calculateResults, so its
        // index points at the round just finished.
        if (!isBenchmarkRunning) {
            throw IllegalStateException("startNewTest() must be called before finishCurrentBenchmark()")
        }

        finishUpTest()

        calculateResults().writeToLog()
    }

    private fun stopCurrentRunningBenchmark() {
        isBenchmarkRunning = false
        startTimestamps.removeLast()
    }

    private fun finishUpTest() {
        isBenchmarkRunning = false
        endTimestamps.add(System.currentTimeMillis())
        numberOfRoundsBenchmarkRan++
    }

    private fun calculateResults(): BenchmarkResult {
        // Example: durations [900, 300, 500] after 3 rounds give first 900, current 500, average
        // 400 and deviation 100.
        averageDurations.add(currentRoundEndTime() - currentRoundStartTime())

        val firstStartDurationMs = averageDurations[0]
        val currentStartDurationMs = averageDurations[numberOfRoundsBenchmarkRan - 1]
        val averageDuration = calculateAverageDuration()
        val standardDeviation = calculateStandardDeviation()
        val roundsTestRan = numberOfRoundsBenchmarkRan

        return BenchmarkResult(
            firstStartDurationMs = firstStartDurationMs,
            currentStartDurationMs = currentStartDurationMs,
            averageDuration = averageDuration,
            standardDeviation = standardDeviation,
            roundsTestRan = roundsTestRan
        ).also { resultsSubject.onNext(it) }
    }


    private fun currentRoundStartTime(): Long {
        return startTimestamps[numberOfRoundsBenchmarkRan - 1]
    }

    private fun currentRoundEndTime(): Long {
        return endTimestamps[numberOfRoundsBenchmarkRan - 1]
    }

    private fun calculateAverageDuration(): Long {
        // With one round nothing is left once the first is dropped, so 0 is returned.
        if (numberOfRoundsBenchmarkRan == 1) return 0

        // we omit the first item, because it is always extra slower
        // and takes away precious stability from our results
        return averageDurations
            .subList(1, averageDurations.size)
            .average()
            .toLong()
    }

    /**
     * Squared deviations are divided by the number of rounds after the first, which makes this a
     * population deviation. For [300, 500] around 400 this gives sqrt(20000 / 2) = 100, truncated
     * to Long.
     */
    private fun calculateStandardDeviation(): Long {
        if (numberOfRoundsBenchmarkRan == 1) return 0

        val averageDuration = calculateAverageDuration()

        // we omit the first item, because it is always extra slower
        // and takes away precious stability from our results
        return averageDurations
            .subList(1, averageDurations.size)
            .map { (it - averageDuration).toDouble().pow(2) }
            .reduce { accumulator, value -> accumulator + value }
            .div(averageDurations.size - 1)
            .pow(0.5).toLong()
    }
}
