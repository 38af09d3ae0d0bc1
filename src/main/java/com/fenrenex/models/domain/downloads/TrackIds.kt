/*
 * Wraps track ids as a Collection, so either a set or list fits.
 */
package com.fenrenex.models.domain.downloads

import androidx.annotation.Keep

@Keep
data class TrackIds(val ids: Collection<String>)
