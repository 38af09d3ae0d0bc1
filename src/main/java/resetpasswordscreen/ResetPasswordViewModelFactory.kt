/*
 * Supplies ResetPasswordViewModel instances to the Android ViewModelProvider. It holds every
 * dependency the view model takes and passes them into its constructor on each create call.
 */
package resetpasswordscreen

import app.device.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfigRepository
import com.fenrenex.app.features.account.resetpassword.ui.ResetPasswordViewModel
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import credentials.CredentialManager
import app.resetpassword.ResetPasswordPayloadFactory
import app.resetpassword.ResetPasswordUseCase
import segment.IdentifySegmentUserUseCase
import app.user.UserRepository

/**
 * Each held dependency is passed unchanged to every view model this factory creates, so those
 * instances share the same repositories, tracker, scheduler provider and use cases.
 */
class ResetPasswordViewModelFactory(
    private val application: Application,
    private val appConfigRepository: AppConfigRepository,
    private val userRepository: UserRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val getResetPasswordPayloadUseCase: ResetPasswordPayloadFactory,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val credentialStorage: CredentialManager,
    private val identifySegmentUserUseCase: IdentifySegmentUserUseCase
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a new ResetPasswordViewModel from the held dependencies
     * in constructor order, returned through an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = ResetPasswordViewModel(
        application,
        appConfigRepository,
        userRepository,
        analyticsTracker,
        schedulerProvider,
        getResetPasswordPayloadUseCase,
        resetPasswordUseCase,
        credentialStorage,
        identifySegmentUserUseCase
    ) as T
}
