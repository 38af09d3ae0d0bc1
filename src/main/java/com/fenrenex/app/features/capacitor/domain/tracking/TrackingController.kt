/*
 * Declares the analytics calls for the web runtime feature: generic events and screens, start
 * benchmark results, browse page visits and share presses.
 */
package com.fenrenex.app.features.capacitor.domain.tracking

import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkResult
import com.segment.analytics.Properties

interface TrackingController {

    fun trackEvent(event: String, properties: Properties?)

    fun trackScreen(screen: String, properties: Properties?)

    fun trackBenchmarkResult(benchmarkResult: BenchmarkResult)

    fun trackBrowsePageVisited()

    fun trackPressedShare(contentId: String, contentType: String, url: String)
}
