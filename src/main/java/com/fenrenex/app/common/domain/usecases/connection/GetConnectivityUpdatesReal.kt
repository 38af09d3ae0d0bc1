/*
 * Streams connectivity state: each subscription first emits the connectivity manager's current
 * answer, then values a broadcast receiver pushes, with consecutive repeats dropped. A shared
 * subscriber count registers the receiver on subscribe and unregisters it when the last
 * subscription is disposed.
 */
package com.fenrenex.app.common.domain.usecases.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.fenrenex.app.core.di.view.AppContext
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetConnectivityUpdatesReal @Inject constructor(
    @AppContext private val context: Context,
    private val connectivityManager: ConnectivityManager,
) : GetConnectivityUpdates {

    /**
     * Held weakly; if the context is collected, registering and unregistering are silently
     * skipped.
     */
    private val reference = WeakReference(context)

    /**
     * Counts live subscriptions; only its return to zero unregisters the shared receiver.
     */
    private var counter = AtomicInteger(0)

    internal val networkUpdates = PublishSubject.create<Boolean>()

    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                networkUpdates.onNext(isConnectedOrConnecting())
            }
        }
    }

    override fun invoke(): Observable<Boolean> {
        // The initial value completes before networkUpdates is subscribed, and
        // distinctUntilChanged drops a broadcast equal to it, so connected then connected emits
        // true once.
        return Observable.concat(
            Observable.fromCallable { isConnectedOrConnecting() },
            networkUpdates
        )
            .distinctUntilChanged()
            .doOnSubscribe {
                counter.incrementAndGet()
                reference.get()?.registerReceiver(
                    receiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
            }
            .doOnDispose {
                val result = counter.decrementAndGet()
                if (result == 0) {
                    reference.get()?.unregisterReceiver(
                        receiver
                    )
                }
            }
    }

    internal fun isConnectedOrConnecting(): Boolean {
        val networkInfo = connectivityManager.activeNetworkInfo
        // No active network counts as disconnected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }
}
