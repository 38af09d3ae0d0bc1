/*
 * Starts suspend blocks directly in the calling thread, without a dispatcher, and turns their
 * immediate outcome into a resumed continuation or a value for the caller. startCoroutine reports
 * every outcome through the completion continuation. The two scope extensions pass an immediate
 * result to makeCompletingOnce and map what it returns into the suspension marker, a thrown cause
 * or a returned value.
 */
package app.coroutines

import app.coroutines.internal.CoroutineScopeImpl
import app.coroutines.internal.ThreadContextHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.G0_2
import kotlinx.coroutines.a1_2

fun startCoroutine(
    block: suspend Any?.() -> Any?,
    receiver: Any?,
    completion: Continuation<Any?>
) {
    // The continuation returned here is used both to start the block and to deliver its outcome,
    // so any wrapping it adds sees every result and exception.
    val actualCompletion = probeCoroutineCreated(completion)
    val result: Any? = try {
        val context = completion.context
        // The context's thread state is installed only for the synchronous start, and the finally
        // block restores it even when the block throws.
        val oldValue = ThreadContextHelper.updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            ThreadContextHelper.restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    // A suspended block resumes the completion itself later, so only an immediate value is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED) actualCompletion.resume(value = result)
}

fun <T, R> CoroutineScopeImpl<T>.invokeSuspendUndispatched(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val finalResult = makeCompletingOnce(result)
    return when {
        finalResult === G0_2.b -> COROUTINE_SUSPENDED
        finalResult is CompletedExceptionally -> throw finalResult.cause
        else -> G0_2.h(finalResult)
    }
}

/**
 * Identical to invokeSuspendUndispatched except for how an exceptional final state is handled.
 */
fun <T, R> CoroutineScopeImpl<T>.invokeSuspendAndAwait(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val finalResult = makeCompletingOnce(result)
    return when {
        finalResult === G0_2.b -> COROUTINE_SUSPENDED
        finalResult is CompletedExceptionally -> {
            val cause = finalResult.cause
            // A cause that belongs to this scope itself is not rethrown; the block's own result is used instead
            if (cause !is a1_2 || cause.a !== this) throw cause
            if (result is CompletedExceptionally) throw result.cause
            result
        }
        else -> G0_2.h(finalResult)
    }
}
