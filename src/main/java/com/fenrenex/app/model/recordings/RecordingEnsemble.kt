/*
 * Ensemble that takes part in a recording, exposed through the Artist interface, with an empty
 * function list by default.
 */
package com.fenrenex.app.model.recordings

import com.fenrenex.app.model.Artist

data class RecordingEnsemble(
        val kind: String?,
        override val id: String,
        override val name: String,
        override val functions: List<String> = emptyList()
) : Artist {

    /**
     * Set to "ensembles" for every instance.
     */
    override val categoryType: String = "ensembles"

}
