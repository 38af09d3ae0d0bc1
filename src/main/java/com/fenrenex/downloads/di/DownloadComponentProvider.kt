package com.fenrenex.downloads.di

import com.fenrenex.downloads.DownloadWorker

/**
 * Implemented by the Application; hands DownloadWorker the component that injects it.
 */
interface DownloadComponentProvider {
  fun component(): DownloadComponent
}

interface DownloadComponent {
  fun inject(worker: DownloadWorker)
}
