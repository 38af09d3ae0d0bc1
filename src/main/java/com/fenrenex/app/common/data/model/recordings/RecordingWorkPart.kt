/*
 * Serializable part of a work, holding its pieces and an optional link back to the parent work.
 */
package com.fenrenex.app.common.data.model.recordings

import com.fenrenex.app.common.data.model.PieceRaw
import java.io.Serializable

data class RecordingWorkPart(
  val id: String,
  val pieces: List<PieceRaw>,
  val work: RecordingWork?,
  val isOverture: Boolean,
  val title: String?
) : Serializable {
  /**
   * Overture parts never show a title; other parts show one only when it is non-null and
   * non-empty.
   */
  fun shouldShowTitle(): Boolean = !isOverture && !title.isNullOrEmpty()
}
