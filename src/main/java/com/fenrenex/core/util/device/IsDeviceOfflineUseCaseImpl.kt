package com.fenrenex.core.util.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Offline means no active network that offers internet access.
 */
class IsDeviceOfflineUseCaseImpl(private val context: Context) : IsDeviceOfflineUseCase {
    override fun invoke(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
    }
}
