/*
 * Wraps a broadcast receiver as an Observable of Intents. Each subscription registers a fresh
 * receiver on the application context and unregisters it when the subscription is disposed. The
 * context is held weakly, so if it has been collected, registration and unregistration are
 * silently skipped.
 */
package com.fenrenex.app.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class RxBroadcastReceiver private constructor(
    context: Context,
    private val intentFilter: IntentFilter,
    private val omitFirstSticky: Boolean
) : ObservableOnSubscribe<Intent> {

    private var contextWeakReference: WeakReference<Context> = WeakReference(context.applicationContext)

    companion object {
        // defer builds a new instance for each subscriber, and subscribeOn(io) makes the
        // registration happen on an IO thread.
        fun create(context: Context, intentFilter: IntentFilter, omitInitialSticky: Boolean): Observable<Intent> {
            return Observable.defer {
                Observable.create(RxBroadcastReceiver(context, intentFilter, omitInitialSticky))
                    .subscribeOn(Schedulers.io())
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Intent>) {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // When omitInitialSticky is true, the sticky intent replayed at registration is
                // dropped; later broadcasts still pass through.
                if (!omitFirstSticky || !isInitialStickyBroadcast) {
                    emitter.onNext(intent)
                }
            }
        }
        emitter.setDisposable(Disposables.fromRunnable {
            contextWeakReference.get()
                ?.unregisterReceiver(broadcastReceiver)
        })
        contextWeakReference.get()
            ?.registerReceiver(broadcastReceiver, intentFilter)
    }
}
