/*
 * Wraps an Android broadcast receiver as an RxJava observable of intents. observe defers creation,
 * so each subscriber gets its own instance and receiver, registered on the main thread, and
 * disposing the subscription unregisters that receiver.
 */
package app.provider

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.fenrenex.core.registerBroadcastReceiver
import io.reactivex.Observable
import java.lang.ref.WeakReference

class BroadcastFlow private constructor(
    context: Context,
    private val intentFilter: IntentFilter,
    private val skipInitialSticky: Boolean,
) : ObservableOnSubscribe<Intent> {

    companion object {

        fun observe(
            context: Context,
            intentFilter: IntentFilter,
            skipInitialSticky: Boolean,
        ): Observable<Intent> = Observable.defer { createSource(context, intentFilter, skipInitialSticky) }

        private fun createSource(context: Context, intentFilter: IntentFilter, skipInitialSticky: Boolean): Observable<Intent> {
            return Observable.create(BroadcastFlow(context, intentFilter, skipInitialSticky))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }
    }

    /**
     * Only the application context is held, and weakly; if it has been collected, subscribe
     * registers nothing and the stream stays silent.
     */
    private var contextRef = WeakReference(context.applicationContext)

    override fun subscribe(emitter: ObservableEmitter<Intent>) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // With skipInitialSticky set, the sticky intent replayed at registration is
                // dropped, and only later broadcasts are emitted.
                if (!skipInitialSticky || !isInitialStickyBroadcast) {
                    emitter.onNext(intent)
                }
            }
        }

        // The stream never completes on its own, so the receiver stays registered until the
        // subscriber disposes.
        emitter.setDisposable(Disposables.fromAction { unregister(receiver) })

        contextRef.get()?.registerBroadcastReceiver(receiver, intentFilter)
    }

    private fun unregister(receiver: BroadcastReceiver) {
        contextRef.get()?.unregisterReceiver(receiver)
    }
}
