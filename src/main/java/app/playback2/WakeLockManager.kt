/*
 * Holds one partial CPU wake lock and one Wi-Fi lock, both created once from the app context, and
 * acquires or releases them together; the isHeld checks let acquire or release be called
 * repeatedly.
 */
package app.playback2

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager

class WakeLockManager(appContext: Context) {

    companion object

    private val powerManager = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "examplemusic_wifi_lock")
    private val wifiLock = (appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).createWifiLock(WifiManager.WIFI_MODE_FULL, "examplemusic_wifi_lock")

    fun releaseLocks() {
        if (wifiLock.isHeld) {
            wifiLock.release()
        }
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }
    fun acquireLocks() {
        // Checking isHeld first keeps each lock acquired at most once, since platform locks are
        // reference counted by default, so a single release frees each one.
        if (!wifiLock.isHeld) {
            wifiLock.acquire()
        }
        if (!wakeLock.isHeld) {
            wakeLock.acquire()
        }
    }
    fun isWakeLockHeld() : Boolean {
        return wakeLock.isHeld
    }
    fun isWifiLockHeld() : Boolean {
        return wifiLock.isHeld
    }
}
