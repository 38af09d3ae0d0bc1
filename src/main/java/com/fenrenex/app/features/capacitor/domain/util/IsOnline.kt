/*
 * Reports whether the device has a network connection at the time of the call, checked through
 * DeviceUtil with the application context.
 */
package com.fenrenex.app.features.capacitor.domain.util

import android.app.Application

import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.core.util.DeviceUtil

import javax.inject.Inject

@PerView
class IsOnline @Inject constructor(
    private val application: Application
) {
    operator fun invoke(): Boolean {
        return DeviceUtil.isConnected(application)
    }
}
