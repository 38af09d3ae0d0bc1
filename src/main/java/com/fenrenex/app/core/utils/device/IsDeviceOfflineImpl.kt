package com.fenrenex.app.core.utils.device

import android.content.Context
import com.fenrenex.core.util.device.IsDeviceOfflineUseCaseImpl

/**
 * The same offline check as the core one: no active network with internet access.
 */
class IsDeviceOfflineImpl(context: Context) : IsDeviceOffline {
    private val isDeviceOffline = IsDeviceOfflineUseCaseImpl(context)

    override fun invoke(): Boolean = isDeviceOffline()
}
