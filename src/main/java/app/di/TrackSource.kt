package app.di

import Z2.F_2

/**
 * Carries the source built for one track and its isRemote flag.
 */
data class TrackSource(val mediaSource: F_2, val isRemote: Boolean)
