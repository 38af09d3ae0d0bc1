/*
 * Keeps one Wi-Fi lock and one partial wake lock, both made once from system services, so Wi-Fi
 * and the CPU stay on while they are held. Each acquire and release first checks isHeld, so
 * repeated calls never stack counts or release an unheld lock.
 */
package com.fenrenex.app.core.player

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import com.fenrenex.app.core.di.view.AppContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LockManager @Inject constructor(@AppContext appContext: Context) {

    companion object {
        const val WIFI_LOCK_TAG = "fenrenex_wifi_lock"
    }

    private val powerManager = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
    /**
     * A partial wake lock keeps the CPU running after the screen turns off.
     */
    private val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WIFI_LOCK_TAG)

    private val wifiLock = (appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        .createWifiLock(WifiManager.WIFI_MODE_FULL, WIFI_LOCK_TAG)

    fun acquireIfNotHeld() {
        if(!wifiLock.isHeld) wifiLock.acquire()

        if(!wakeLock.isHeld) wakeLock.acquire()
    }

    fun releaseLocksIfAreHeld() {
        if (wifiLock.isHeld) wifiLock.release()

        if (wakeLock.isHeld) wakeLock.release()
    }

    fun isWifiLockHeld() = wifiLock.isHeld

    fun isWakeLockHeld() = wakeLock.isHeld
}
