/*
 * Keeps the entity given by setEntity and, on fetch, asks DownloadDataProvider for its
 * PlaybackData on the IO scheduler. setEntity must run first, because the lateinit entity throws
 * otherwise.
 */
package com.fenrenex.app.features.capacitor.domain.download

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.capacitor.data.DownloadDataProvider
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity

import io.reactivex.Observable

import javax.inject.Inject

class DownloadEntityFetcher @Inject constructor(
  private val schedulerProvider: BaseSchedulerProvider,
  private val downloadDataProvider: DownloadDataProvider
) {

  private lateinit var entity: IOEntity

  fun setEntity(entity: IOEntity) {
    this.entity = entity
  }

  /**
   * Call this in order to fetch data required for starting downloads.
   */
  fun fetch(): Observable<PlaybackData> = downloadDataProvider.getPlaybackData(entity)
    .subscribeOn(schedulerProvider.io())
    .observeOn(schedulerProvider.io())
    .take(1)
}
