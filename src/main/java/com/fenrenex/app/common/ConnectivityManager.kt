/*
 * Maps each connectivity-change broadcast to whether the network in its extras is connected, and
 * yields false when the intent carries no extras.
 */
package com.fenrenex.app.common

import android.content.Context
import android.content.IntentFilter
import android.net.NetworkInfo

import com.fenrenex.app.di.view.AppContext

import io.reactivex.Observable

import javax.inject.Inject

@Deprecated("Use GetConnectivityUpdates.kt instead")
class ConnectivityManager @Inject constructor(@AppContext private val context: Context) {

    private val connectivityChangeIntentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

    val wifiConnectionUpdates: Observable<Boolean>
        get() {
            return RxBroadcastReceiver.create(context, connectivityChangeIntentFilter, true)
                    .map {
                        // Starts as false, so an intent without extras is reported as
                        // disconnected.
                        var isConnected = false
                        val extras = it.extras
                        if (extras != null) {
                            // The extra under the key networkInfo is cast to NetworkInfo, and its
                            // connected flag becomes the emitted value.
                            val networkInfo = extras.get("networkInfo") as NetworkInfo
                            isConnected = networkInfo.isConnected
                        }
                        isConnected
                    }

        }
}
