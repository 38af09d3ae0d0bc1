package com.fenrenex.app.core.di.application

import com.fenrenex.app.common.data.downloads.DownloadWorker
import com.fenrenex.app.core.di.view.ViewComponent
import com.fenrenex.app.core.utils.share.ShareBroadcastReceiver

/**
 * The application-wide component; DaggerAppComponent implements it.
 */
interface AppComponent {
    fun viewComponent(): ViewComponent.Builder
    fun inject(broadcastReceiver: ShareBroadcastReceiver)
    fun inject(downloadWorker: DownloadWorker)
}
