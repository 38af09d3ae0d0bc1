/*
 * A result type with three outcomes: success, failure or progress, each carrying a value. The out
 * variance lets each subtype fit any Operation. The companion holds shared Unit-valued instances.
 */
package com.fenrenex.core

sealed class Operation<out F, out S, out P> {
    data class Success<S>(val value: S) : Operation<Nothing, S, Nothing>()
    data class Failure<F>(val value: F) : Operation<F, Nothing, Nothing>()
    data class Progress<out P>(val value: P) : Operation<Nothing, Nothing, P>()

    companion object {
        val Success: Success<Unit> = Success(Unit)
        val Progress: Progress<Unit> = Progress(Unit)
    }
}
