package com.fenrenex.app.core.player.crypto

data class UrlResponse(val url: String)
