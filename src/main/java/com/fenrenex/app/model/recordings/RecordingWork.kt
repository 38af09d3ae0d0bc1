/*
 * Serializable musical work within a recording, holding its composer and parts; its title fields
 * come from Titled and may be null.
 */
package com.fenrenex.app.model.recordings

import com.fenrenex.app.model.Titled
import java.io.Serializable

data class RecordingWork(
    val id: String,
    val composer: Composer,
    val workparts: List<RecordingWorkPart>,
    override val title: String?,
    override val popularTitle: String?,
    override val subtitle: String?,
    override val structuralSubtitle: String?
) : Titled, Serializable
