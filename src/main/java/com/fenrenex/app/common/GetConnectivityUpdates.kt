/*
 * Provides a stream that reports whether the device's active network is connected or connecting.
 * It emits the current state first and then follows connectivity-change broadcasts. A single
 * receiver pushes each broadcast's state into a PublishSubject. A subscription counter decides
 * when that receiver is registered with and unregistered from the context, so every subscription
 * must be disposed before the receiver is removed.
 */
package com.fenrenex.app.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.fenrenex.app.di.view.AppContext

import app.network2.ObservableProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetConnectivityUpdates @Inject constructor(
    @AppContext private val context: Context,
    private val connectivityManager: android.net.ConnectivityManager
) : ObservableProvider<Boolean> {

    private val reference = WeakReference<Context>(context)
    /**
     * Counts live subscriptions. After two subscribes and one dispose it reads 1, so the receiver
     * stays registered.
     */
    private var counter = AtomicInteger(0)

    private val networkUpdates: PublishSubject<Boolean> = PublishSubject.create()


    /**
     * The receiver is created on first use, and the same instance is used for both registering and
     * unregistering.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                networkUpdates.onNext(isConnectedOrConnecting())
            }
        }
    }

    override operator fun invoke(): Observable<Boolean> {
        // Emits the current state first, then every change reported by the receiver
        return Observable.concat(
            Observable.fromCallable { isConnectedOrConnecting() },
            networkUpdates
        ).distinctUntilChanged()
            .doOnSubscribe {
                counter.incrementAndGet()
                reference.get()?.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
            }
            .doOnDispose {
                if (counter.decrementAndGet() == 0) {
                    reference.get()?.unregisterReceiver(receiver)
                }
            }
    }

    @Suppress("DEPRECATION")
    private fun isConnectedOrConnecting(): Boolean =
        connectivityManager.activeNetworkInfo?.isConnectedOrConnecting
            ?: false
}
