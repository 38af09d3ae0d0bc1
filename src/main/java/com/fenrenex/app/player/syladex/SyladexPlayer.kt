package com.fenrenex.app.player.syladex

/**
 * A top-level constant, visible to the whole package.
 */
const val APP_ID = "YOUR_APP_ID"
