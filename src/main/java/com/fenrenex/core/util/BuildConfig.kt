/*
 * Build facts; the debug flag gates the checks in AssertionsProvider.
 */
package com.fenrenex.core.util

data class BuildConfig(
    val versionName: String,
    val versionCode: Int,
    val buildType: String,
    val debug: Boolean,
    val applicationId: String
)
