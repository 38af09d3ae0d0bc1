/*
 * Compile-time constant, so its value is inlined wherever it is read.
 */
package com.fenrenex.app.core.player.syladex

const val SYLADEX_API_KEY = "YOUR_SYLADEX_API_KEY"
