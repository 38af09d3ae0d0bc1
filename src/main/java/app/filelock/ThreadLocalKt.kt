/*
 * Adapts thread-local values into coroutine context elements and reads the current thread's id.
 */
package app.filelock

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement as threadContextElement

fun <T> ThreadLocal<T>.asContextElement(value: T): CoroutineContext.Element = threadContextElement(value)

internal val currentThreadId: Long get() = Thread.currentThread().id
