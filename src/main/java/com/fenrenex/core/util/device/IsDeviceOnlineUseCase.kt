/*
 * Callable contract that returns a Boolean online flag when invoked as a function.
 */
package com.fenrenex.core.util.device

interface IsDeviceOnlineUseCase {
    operator fun invoke(): Boolean
}
