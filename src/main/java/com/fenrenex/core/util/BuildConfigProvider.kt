/*
 * Returns the BuildConfig given at construction, the same instance on every get call.
 */
package com.fenrenex.core.util

class BuildConfigProvider(private val buildConfig: BuildConfig) {
    fun get() = buildConfig
}
