/*
 * Represents an ensemble credited on a recording as an Artist, filed under the "ensembles"
 * category.
 */
package com.fenrenex.app.common.data.model.recordings

import com.fenrenex.app.common.data.model.Artist

data class RecordingEnsemble(
    val kind: String?,
    override val id: String,
    override val name: String,
    override val functions: List<String> = emptyList()
) : Artist {
    override val categoryType: String = "ensembles"
}
