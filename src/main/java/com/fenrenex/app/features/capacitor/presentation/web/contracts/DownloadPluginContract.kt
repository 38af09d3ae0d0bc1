/*
 * Declares the download bridge between the web app and Android in two layers. The outer interface
 * receives raw Capacitor PluginCall objects, while the nested Presenter works with typed values
 * and returns a SimpleResult. The @CalledBy tag marks which side starts each call.
 */
package com.fenrenex.app.features.capacitor.presentation.web.contracts

import com.getcapacitor.PluginCall
import com.fenrenex.app.features.capacitor.domain.models.DownloadStatusUpdate
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult

interface DownloadPluginContract {

    interface Presenter {

        @CalledBy(caller = "android")
        fun androidSendsDownloadStatus(downloadStatusUpdate: DownloadStatusUpdate)

        /**
         * Only setup receives an IOEntity; the download and remove calls below take no argument.
         */
        @CalledBy(caller = "web_app")
        fun setup(entity: IOEntity): SimpleResult

        @CalledBy(caller = "web_app")
        fun androidShouldDownload(): SimpleResult

        @CalledBy(caller = "web_app")
        fun androidShouldRemoveDownload(): SimpleResult
    }

    @CalledBy(caller = "android")
    fun androidSendsDownloadStatus(downloadStatusUpdate: DownloadStatusUpdate)

    @CalledBy(caller = "web_app")
    fun setup(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldDownload(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldRemoveDownload(call: PluginCall)

}
