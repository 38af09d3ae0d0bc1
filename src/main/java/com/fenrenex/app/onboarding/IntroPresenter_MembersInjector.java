/*
 * Supplies the accountHandler field of an IntroPresenter from a Provider during member injection.
 * The static injectAccountHandler is shared with IntroPresenter_Factory, which calls it right
 * after constructing a presenter.
 */
package com.fenrenex.app.onboarding;

import com.fenrenex.app.account.auth.AccountHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroPresenter_MembersInjector implements MembersInjector<IntroPresenter> {
    private final Provider<AccountHandler> accountHandlerProvider;

    public IntroPresenter_MembersInjector(Provider<AccountHandler> accountHandlerProvider) {
        this.accountHandlerProvider = accountHandlerProvider;
    }

    public static MembersInjector<IntroPresenter> create(Provider<AccountHandler> accountHandlerProvider) {
        return new IntroPresenter_MembersInjector(accountHandlerProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(IntroPresenter instance) {
        injectAccountHandler(instance, this.accountHandlerProvider.get());
    }

    public static void injectAccountHandler(IntroPresenter instance, AccountHandler accountHandler) {
        // Direct assignment means accountHandler must remain non-private and accessible from this
        // package.
        instance.accountHandler = accountHandler;
    }
}
