/*
 * Turns connectivity-change broadcasts into a stream of booleans. observeConnectivity listens
 * through BroadcastFlow with a filter for the connectivity action, then maps each intent it
 * receives to whether that intent's network info reports a connection.
 */
package app.provider

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import io.reactivex.Observable

class ConnectivityObserver(private val context: Context) {

    private val connectivityFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    /**
     * The result starts as false, so an intent with no extras counts as disconnected; otherwise it
     * takes the connected flag from the "networkInfo" extra.
     */
    private fun isNetworkConnected(intent: Intent): Boolean {
        var isConnected = false
        intent?.extras?.let {
            val networkInfo = it.get("networkInfo") as NetworkInfo
            isConnected = networkInfo.isConnected
        }
        return isConnected
    }

    fun observeConnectivity(): Observable<Boolean> {
        return BroadcastFlow.observe(context, connectivityFilter, true).map {
            isNetworkConnected(it)
        }
    }
}
