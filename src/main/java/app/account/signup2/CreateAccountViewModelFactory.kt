/*
 * Builds CreateAccountViewModel for ViewModelProvider by passing along the nine dependencies it
 * was given, since the ViewModel needs constructor arguments.
 */
package app.account.signup2

import app.device.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import app.config.AppConfigRepository
import segment.IdentifySegmentUserUseCase
import app.account.signup.CreateAccountInfoFactory
import app.account.signup.CreateAccountPayloadBuilder
import app.account.signup.CreateAccountUseCase
import app.user.UserRepository

/**
 * Holds the dependencies for the factory's lifetime, so every ViewModel it creates receives the
 * same instances.
 */
class CreateAccountViewModelFactory(
    private val application: Application,
    private val createAccountUseCase: CreateAccountUseCase,
    private val appConfigRepository: AppConfigRepository,
    private val userRepository: UserRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val getSignUpPayloadUseCase: CreateAccountPayloadBuilder,
    private val getRegisterInfoUseCase: CreateAccountInfoFactory,
    private val identifySegmentUserUseCase: IdentifySegmentUserUseCase,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns a new CreateAccountViewModel. The unchecked cast holds
     * only when the requested class is CreateAccountViewModel or one of its supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CreateAccountViewModel(
            application = application,
            createAccountUseCase = createAccountUseCase,
            appConfigRepository = appConfigRepository,
            userRepository = userRepository,
            analyticsTracker = analyticsTracker,
            schedulerProvider = schedulerProvider,
            getSignUpPayloadUseCase = getSignUpPayloadUseCase,
            getRegisterInfoUseCase = getRegisterInfoUseCase,
            identifySegmentUserUseCase = identifySegmentUserUseCase,
        ) as T
    }
}
