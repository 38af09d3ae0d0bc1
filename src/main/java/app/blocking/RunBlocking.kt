package app.blocking

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The interrupt flag is cleared before waiting, and interrupts during the wait are swallowed, so
 * the caller never sees InterruptedException from this call.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
    // Clear a pending interrupt so that the blocking call below does not fail right away.
    Thread.interrupted()
    return runBlocking {
        val dispatcher = coroutineContext[ContinuationInterceptor]!!
        val result = CompletableDeferred<T>()
        // GlobalScope keeps the block from being a child of the outer runBlocking. An interrupt of
        // the wait therefore does not cancel it. UNDISPATCHED starts it on this thread
        // immediately.
        GlobalScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
            result.completeWith(runCatching { block() })
        }
        // Keep waiting for the block's result even if the waiting thread gets interrupted.
        while (!result.isCompleted) {
            try {
                // The nested runBlocking reuses the same event loop, so the block's continuations
                // still run while waiting. An interrupt lands in the catch, and the loop waits
                // again.
                return@runBlocking runBlocking(dispatcher) { result.await() }
            } catch (e: InterruptedException) {
            }
        }
        // If the block failed, this rethrows its exception.
        result.getCompleted()
    }
}
