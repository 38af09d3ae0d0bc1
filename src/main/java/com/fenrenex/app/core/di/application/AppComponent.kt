package com.fenrenex.app.core.di.application

import com.fenrenex.app.core.di.view.ViewComponent
import com.fenrenex.app.core.utils.share.ShareBroadcastReceiver

/**
 * The application-wide component; DaggerAppComponent implements it.
 */
interface AppComponent {
    fun viewComponent(): ViewComponent.Builder
    fun inject(broadcastReceiver: ShareBroadcastReceiver)
}
