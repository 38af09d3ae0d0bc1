/*
 * Builds a LoginViewModel for ViewModelProvider, passing the six constructor dependencies through
 * in the same order.
 */
package app.login.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenrenex.app.features.account.login.LoginViewModel
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import app.config.AppConfigRepository
import app.device.AnalyticsTracker
import playback.SessionManager
import app.user.UserRepository

class LoginViewModelFactory(
    private val application: Application,
    private val trackingApi: SessionManager,
    private val appConfigRepository: AppConfigRepository,
    private val userRepository: UserRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider
) : ViewModelProvider.Factory {

    /**
     * create ignores modelClass and always returns a new LoginViewModel, so the unchecked cast
     * holds only when the factory is asked for LoginViewModel. A request for any other class fails
     * with a ClassCastException where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(
            application,
            trackingApi,
            appConfigRepository,
            userRepository,
            analyticsTracker,
            schedulerProvider
        ) as T
    }
}
