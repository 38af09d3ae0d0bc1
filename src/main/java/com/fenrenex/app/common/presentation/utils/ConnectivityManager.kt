/*
 * Turns connectivity-change broadcasts into an observable stream of booleans, one per broadcast,
 * saying whether the network info it carries is connected.
 */
package com.fenrenex.app.common.presentation.utils

import android.content.Context
import android.content.IntentFilter
import android.net.NetworkInfo

import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.common.RxBroadcastReceiver

import io.reactivex.Observable

import javax.inject.Inject

@Deprecated ("Use GetConnectivityUpdates.kt instead")
class ConnectivityManager @Inject constructor(@AppContext private val context: Context) {

    // Matches the system connectivity-change broadcast action.
    private val connectivityChangeIntentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

    fun getWifiConnectionUpdates(): Observable<Boolean> =
        RxBroadcastReceiver.create(context, connectivityChangeIntentFilter, true)
            .map {
                val extras = it.extras
                // Broadcasts without extras count as disconnected; otherwise the connection state
                // of the networkInfo extra is emitted.
                return@map if (it.extras != null) {
                    val networkInfo: NetworkInfo = extras?.get("networkInfo") as NetworkInfo
                    networkInfo.isConnected
                } else {
                    false
                }
            }
}
