/*
 * Contract for reading and storing whether landscape orientation is enabled.
 */
package com.fenrenex.core

interface BasePreferenceManager {

    fun getLandscapeEnabled(): Boolean

    fun saveLandscapeEnabled(enabled: Boolean)
}
