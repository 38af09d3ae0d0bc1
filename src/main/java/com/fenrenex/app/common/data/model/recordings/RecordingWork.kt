/*
 * Serializable work within a recording, holding its composer, its parts and the nullable title
 * fields that the Titled interface exposes.
 */
package com.fenrenex.app.common.data.model.recordings

import com.fenrenex.app.common.data.model.Titled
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
