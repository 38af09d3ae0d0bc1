/*
 * Holds one shared zero-length Continuation array for reuse.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;

public abstract class EmptyArrays {
    public static final Continuation[] EMPTY = new Continuation[0];
}
