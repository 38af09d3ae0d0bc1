/*
 * Static helper that stores an ApplyVoucherViewModelFactory in an ApplyVoucherActivity's
 * viewModelFactory field; the class is abstract and holds no state.
 */
package app.voucher.inject;

import dagger.MembersInjector;

import com.fenrenex.app.features.settings.apply_voucher.ApplyVoucherActivity;

public abstract class ApplyVoucherActivity_MembersInjector implements MembersInjector {
    public static void injectPresenter(ApplyVoucherActivity applyVoucherActivity, ApplyVoucherViewModelFactory applyVoucherViewModelFactory) {
        applyVoucherActivity.viewModelFactory = applyVoucherViewModelFactory;
    }
}
