/*
 * Coordinates one entity's download by pairing DownloadEntityFetcher, which loads PlaybackData,
 * with a DownloadToggleProxy that switches the download on or off. setDownloadToggleProxy must
 * come first, because it subscribes to the proxy's status and setup then uses the proxy; setup
 * also starts a refresh fetch. download fetches once, then toggles on from the UI scheduler.
 * Status updates and errors are re-emitted through PublishSubjects, and every Rx subscription sits
 * in one CompositeDisposable that onDestroy disposes, after which newly added ones are disposed at
 * once.
 */
package com.fenrenex.app.features.capacitor.domain.download

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.capacitor.domain.models.DownloadStatusUpdate
import com.fenrenex.app.features.capacitor.domain.models.ErrorMessageRaw
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.security.InvalidParameterException

import javax.inject.Inject

import timber.log.Timber

class DownloadControllerImpl @Inject constructor(
  private val downloadEntityFetcher: DownloadEntityFetcher,
  private val schedulerProvider: BaseSchedulerProvider
) : DownloadController {

  /**
   * Only setup sets this; download and removeDownload throw until it is true.
   */
  private var isSetup = false
  private val subscriptions = CompositeDisposable()
  private val _downloadStatusUpdates = PublishSubject.create<DownloadStatusUpdate>()
  private val _errors = PublishSubject.create<ErrorMessageRaw>()
  private lateinit var downloadToggleProxy: DownloadToggleProxy

  override fun setup(entity: IOEntity) {
    isSetup = true
    downloadEntityFetcher.setEntity(entity)
    // downloadToggleProxy is lateinit, so this throws if setDownloadToggleProxy has not been
    // called yet.
    downloadToggleProxy.setup(entity)

    fetchToRefreshDownloadedEntity()
  }

  override fun download() {
    if (!isSetup) throw IllegalStateException("Before invoking a download, setup() needs to be called.")
    fetchToDownload()
  }

  override fun removeDownload() {
    if (!isSetup) throw IllegalStateException("Before invoking a download, setup() needs to be called.")

    // The toggle is driven on the UI scheduler.
    schedulerProvider.ui().scheduleDirect {
      executeRemoveDownload()
    }
  }

  override fun getDownloadStatusUpdates(): Observable<DownloadStatusUpdate> = _downloadStatusUpdates

  override fun getErrors(): Observable<ErrorMessageRaw> = _errors

  override fun onDestroy() = subscriptions.dispose()

  override fun setDownloadToggleProxy(downloadToggleProxy: DownloadToggleProxy) {
    this.downloadToggleProxy = downloadToggleProxy
    observeDownloadStatusUpdates()
  }

  private fun fetchToRefreshDownloadedEntity() {
    try {
      subscriptions.add(
        downloadEntityFetcher.fetch()
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.io())
          .subscribe(
            {
              // We don't do anything here. This is just a subscription that will drive the Fetcher.
            },
            {
              // Failures emitted by the fetch are reported on the error stream instead of crashing
              // the subscriber.
              sendError("Error refreshing downloaded entity.", it)
            }
          )
      )
    } catch (e: Exception) {
      // Exceptions thrown while building the stream, rather than emitted by it, are logged and
      // reported with the same message.
      Timber.e(e)
      sendError("Error refreshing downloaded entity.", e)
    }
  }

  private fun fetchToDownload() {
    try {
      subscriptions.add(
        downloadEntityFetcher.fetch()
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.io())
          .subscribe(
            {
              // fetch takes a single item, so each download call toggles on at most once.
              proceedDownload()
            },
            {
              sendError("Error obtaining PlaybackData for requested Entity.", it)
            }
          )
      )
    } catch (e: InvalidParameterException) {
      Timber.e(e)
      sendError("Error obtaining PlaybackData for requested Entity.", e)
    }
  }

  /**
   * The fetched data arrives on the IO scheduler, so the toggle is moved to the UI scheduler here.
   */
  private fun proceedDownload() {
    schedulerProvider.ui().scheduleDirect {
      executeDownload()
    }
  }

  private fun executeDownload() {
    downloadToggleProxy.toggleOn()
  }

  private fun executeRemoveDownload() {
    downloadToggleProxy.toggleOff()
  }

  /**
   * Each call adds a new subscription without removing earlier ones, so a second proxy's updates
   * are forwarded alongside the first's.
   */
  private fun observeDownloadStatusUpdates() {
    subscriptions.add(
      downloadToggleProxy.downloadStatusUpdates
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.io())
        .subscribe {
          _downloadStatusUpdates.onNext(it)
        }
    )
  }

  /**
   * A PublishSubject keeps no history, so errors sent while nobody is subscribed are lost.
   */
  private fun sendError(message: String, e: Throwable) {
    _errors.onNext(ErrorMessageRaw(message, e))
  }
}
