/*
 * Creates one Wi-Fi lock and one partial wake lock from the app context and acquires or releases
 * them together, so the CPU and the Wi-Fi radio both stay awake while the locks are held.
 */
package com.fenrenex.app.player

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager

import com.fenrenex.app.di.view.AppContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LockManager @Inject constructor(@AppContext appContext: Context) {

    private val wifiLock: WifiManager.WifiLock
    private val wakeLock: PowerManager.WakeLock

    companion object {
        const val WIFI_LOCK_TAG = "fenrenex_wifi_lock"
    }

    init {
        val pm = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WIFI_LOCK_TAG)

        val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, WIFI_LOCK_TAG)
    }

    /**
     * The isHeld checks keep each lock acquired at most once, so repeated calls do not stack
     * acquisitions that a single release would leave behind.
     */
    fun acquireIfNotHeld() {
        if (!wifiLock.isHeld) wifiLock.acquire()
        if (!wakeLock.isHeld) wakeLock.acquire()
    }

    fun releaseLocksIfAreHeld() {
        if (wifiLock.isHeld) wifiLock.release()
        if (wakeLock.isHeld) wakeLock.release()
    }

    fun isWifiLockHeld() = wifiLock.isHeld

    fun isWakeLockHeld() = wakeLock.isHeld

}
