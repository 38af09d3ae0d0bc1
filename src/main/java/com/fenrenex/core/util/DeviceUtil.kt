/*
 * Reads device and thread state from Android system services: network reachability through
 * ConnectivityManager, the device id, phone or tablet class, free space under the app's files
 * directory, and whether the caller is on the main thread. Each function keeps no state and takes
 * the Context or Activity it needs, so calls need no order. verifyNotUiThread throws in debug
 * builds when it is called on the main thread. getOSVersionNameForSdkLevel turns an API level into
 * a readable Android name.
 */
package com.fenrenex.core.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.os.StatFs
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.device.DeviceType
import com.fenrenex.app.BuildConfig
import com.fenrenex.app.core.utils.device.isTablet

/**
 * Available blocks times block size gives bytes, and two divisions by 1024 give whole megabytes;
 * 1,000,000 free blocks of 4096 bytes give 3906 MB.
 */
fun Context.getFreeDiskSpaceInMB(): Long =
    with(StatFs(filesDir.absolutePath)) {
        availableBlocksLong * blockSizeLong / 1024 / 1024
    }

/**
 * Device facts the app sends with its requests and checks before network and database work.
 */
object DeviceUtil {

    /**
     * When there is no active network, the result is false.
     */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        connectivity(context).activeNetworkInfo?.isConnected ?: false

    /**
     * True only when the active network is connected and is of the Wi-Fi type; a mobile network or
     * no network gives false.
     */
    @Suppress("DEPRECATION")
    fun isOnWifi(context: Context): Boolean =
        connectivity(context).activeNetworkInfo?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } ?: false

    /** The ANDROID_ID secure setting, the id the backend knows this device by. */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getDeviceClass(context: Context): DeviceType =
        if (isTablet(context)) DeviceType.TABLET else DeviceType.PHONE

    /**
     * Compares the calling thread's looper with the main looper, so a thread that has no looper
     * gets false.
     */
    fun isUiThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** In debug builds, fails when the work named by [message] runs on the main thread. */
    fun verifyNotUiThread(message: String) {
        if (BuildConfig.DEBUG && isUiThread()) {
            throw AssertionError("$message must not run on the main thread")
        }
    }

    fun hideKeyboard(activity: Activity) {
        // With nothing focused, a new View that is not attached to any window is used, so there is
        // still a view whose token can be passed.
        val view = activity.currentFocus ?: View(activity)
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** "Android 8.0" for level 26; a level not listed here reads "Android (API n)". */
    fun getOSVersionNameForSdkLevel(sdkLevel: Int): String {
        // Only the listed levels map to version numbers: 27 gives "8.1", while an unlisted level
        // such as 36 gives "(API 36)".
        val version = when (sdkLevel) {
            Build.VERSION_CODES.LOLLIPOP -> "5.0"
            Build.VERSION_CODES.LOLLIPOP_MR1 -> "5.1"
            Build.VERSION_CODES.M -> "6.0"
            Build.VERSION_CODES.N -> "7.0"
            Build.VERSION_CODES.N_MR1 -> "7.1"
            Build.VERSION_CODES.O -> "8.0"
            Build.VERSION_CODES.O_MR1 -> "8.1"
            Build.VERSION_CODES.P -> "9"
            Build.VERSION_CODES.Q -> "10"
            Build.VERSION_CODES.R -> "11"
            Build.VERSION_CODES.S -> "12"
            Build.VERSION_CODES.S_V2 -> "12L"
            Build.VERSION_CODES.TIRAMISU -> "13"
            Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> "14"
            Build.VERSION_CODES.VANILLA_ICE_CREAM -> "15"
            else -> "(API $sdkLevel)"
        }
        return "Android $version"
    }

    /**
     * Looks up the ConnectivityManager again on each call.
     */
    private fun connectivity(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
