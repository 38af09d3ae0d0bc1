/*
 * Three distinct Symbol markers, each named after its constant, for identity comparisons.
 */
package app.flow.internal;

import kotlinx.coroutines.internal.Symbol;

public abstract class SemaphoreSymbols {
    public static final Symbol NULL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");
    public static final Symbol DONE = new Symbol("DONE");
}
