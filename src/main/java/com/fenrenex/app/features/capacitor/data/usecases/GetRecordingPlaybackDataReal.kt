/*
 * Maps a recording-content stream into playback data for an IOEntity. invoke requests the
 * recording by the entity's id, drops Loading results and switchMaps each remaining one. Content
 * becomes a single PlaybackData built from the recording and the entity's start index, Error
 * becomes an IOException naming the id, and any other result gets a generic IOException. With
 * switchMap, a newer result replaces the inner stream of the previous one.
 */
package com.fenrenex.app.features.capacitor.data.usecases

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.getStartIndex
import com.fenrenex.app.features.recording.GetRecordingContent
import com.fenrenex.app.features.recording.GetRecordingContentResult
import com.fenrenex.app.features.recording.NoRecordingFoundException

import io.reactivex.Observable

import java.io.IOException

import javax.inject.Inject

class GetRecordingPlaybackDataReal @Inject constructor(
  private val getRecordingContent: GetRecordingContent
) : GetRecordingPlaybackData {

  override fun invoke(entity: IOEntity): Observable<PlaybackData> = getRecordingContent
    .invoke(entity.entityId)
    .filter { it !is GetRecordingContentResult.Loading }
    .switchMap { recordingToPlaybackData(it, entity) }

  private fun recordingToPlaybackData(
    result: GetRecordingContentResult,
    entity: IOEntity
  ): Observable<PlaybackData> {
    return when (result) {
      is GetRecordingContentResult.Content -> {
        Observable.just(contentToPlaybackData(result, entity))
      }
      is GetRecordingContentResult.Error -> {
        Observable.error(couldNotLoadRecording(entity, result.error))
      }
      else -> Observable.error(couldNotLoadRecording(entity))
    }
  }

  /**
   * The default cause covers results that are neither Content nor Error. Example: a
   * NoRecordingFoundException for id 7 yields "Could not load recording with id=7. Reason: Could
   * not find recording.", while any other cause contributes its own message.
   */
  private fun couldNotLoadRecording(
    entity: IOEntity,
    error: Throwable = IOException("Loading recording failed.")
  ): Throwable = IOException(
    "Could not load recording with id=${entity.entityId}. Reason: ${
    if (error is NoRecordingFoundException) "Could not find recording." else error.message
    }"
  )

  private fun contentToPlaybackData(
    result: GetRecordingContentResult.Content,
    entity: IOEntity
  ): PlaybackData = PlaybackData.fromRecordingTrack(
    result.recording,
    "dev-capacitor-mocked-artistId",
    entity.getStartIndex(),
    false
  )
}
