/*
 * Outcome of a recording lookup: found with its recording, or not.
 */
package app.favorites

import com.fenrenex.models.domain.Recording

sealed class LookupResult {
    data class Found(val recording: Recording) : LookupResult()
    object NotFound : LookupResult()
}
