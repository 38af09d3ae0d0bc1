/*
 * Derives the online flag on every call by negating the injected offline check.
 */
package com.fenrenex.core.util.device

class IsDeviceOnlineUseCaseImpl(private val isDeviceOfflineUseCase: IsDeviceOfflineUseCase) :
    IsDeviceOnlineUseCase {
    override fun invoke(): Boolean {
        return !isDeviceOfflineUseCase()
    }
}
