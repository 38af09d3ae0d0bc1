/*
 * Describes a recorded work: its composer and ordered parts, plus the four title fields ApiTitled
 * requires, serializable by both kotlinx and java.io.
 */
package com.fenrenex.models.api.recording

import com.fenrenex.models.api.ApiTitled

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ApiRecordingWork(
        val id: String,
        val composer: ApiComposer,
        val workparts: List<ApiRecordingWorkPart>,
        override val title: String?,
        override val popularTitle: String?,
        override val subtitle: String?,
        override val structuralSubtitle: String?
) : ApiTitled, Serializable
