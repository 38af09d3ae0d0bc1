@file:JvmName("ConstantsKt")

package com.fenrenex.app.player.syladex

/**
 * The JvmName annotation lets Java callers reach it as ConstantsKt.SYLADEX_API_KEY.
 */
const val SYLADEX_API_KEY = "YOUR_SYLADEX_API_KEY"
