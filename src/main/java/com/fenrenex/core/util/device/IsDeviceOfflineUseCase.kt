/*
 * Callable contract that returns a Boolean offline flag when invoked as a function.
 */
package com.fenrenex.core.util.device

interface IsDeviceOfflineUseCase {
    operator fun invoke(): Boolean
}
