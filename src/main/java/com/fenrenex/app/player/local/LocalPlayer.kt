package com.fenrenex.app.player.local

/**
 * Top-level so other player files can share this skip-to-previous threshold.
 */
const val SKIP_TO_PREVIOUS_TIME_GAP = 2000
