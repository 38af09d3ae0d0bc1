/*
 * Supplies ApplyVoucherViewModel instances to ViewModelProvider and passes its three dependencies
 * to the constructor.
 */
package app.voucher.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.user.UserRepository
import featureflags.FeatureFlagsRepository
import voucher.ApplyVoucherUseCase

class ApplyVoucherViewModelFactory(
    private val applyVoucherUseCase: ApplyVoucherUseCase,
    private val userRepository: UserRepository,
    private val featureFlagsRepository: FeatureFlagsRepository
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass. The cast to T holds only when ApplyVoucherViewModel was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ApplyVoucherViewModel(userRepository, featureFlagsRepository, applyVoucherUseCase) as T
}
