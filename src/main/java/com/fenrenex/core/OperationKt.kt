/*
 * Extension helpers over Operation: accessors that return a case's value or null, type checks, a
 * callback dispatcher, and shortcuts that emit each case into a flow collector.
 */
@file:JvmName("OperationKt")

package com.fenrenex.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * The safe cast gives null for any other case, so when P is nullable a null result can also mean a
 * Progress that holds null.
 */
fun <F, S, P> Operation<F, S, P>.progressValue(): P? =
    (this as? Operation.Progress)?.value

fun <F, S, P> Operation<F, S, P>.successValue(): S? =
    (this as? Operation.Success)?.value

fun <F, S, P> Operation<F, S, P>.failureValue(): F? =
    (this as? Operation.Failure)?.value

fun Operation<*, *, *>.isProgress(): Boolean = this is Operation.Progress

fun Operation<*, *, *>.isSuccess(): Boolean = this is Operation.Success

fun Operation<*, *, *>.isFailure(): Boolean = this is Operation.Failure

/**
 * Each callback defaults to a no-op, so callers pass only the cases they care about, and only the
 * callback for the current case runs.
 */
fun <F, S, P> Operation<F, S, P>.evaluate(
    onFailure: (F) -> Unit = {},
    onProgress: (P) -> Unit = {},
    onSuccess: (S) -> Unit = {}
) {
    when (this) {
        is Operation.Progress -> onProgress(this.value)
        is Operation.Success -> onSuccess(this.value)
        is Operation.Failure -> onFailure(this.value)
    }
}

/**
 * Like any emit, this suspends until the downstream collector has handled the value.
 */
suspend fun <F, S, P> FlowCollector<Operation<F, S, P>>.emitFailure(value: F) =
    emit(Operation.Failure(value))

suspend fun <F, S, P> FlowCollector<Operation<F, S, P>>.emitSuccess(value: S) =
    emit(Operation.Success(value))

/**
 * Only for flows whose progress type is Unit.
 */
suspend fun <F, S> FlowCollector<Operation<F, S, Unit>>.emitProgress() =
    emit(Operation.Progress)
