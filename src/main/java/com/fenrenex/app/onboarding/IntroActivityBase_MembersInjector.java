/*
 * Fills the presenter field of an IntroActivityBase when Dagger injects its members. injectMembers
 * takes one presenter from the Provider and passes it to the static injectPresenter, which other
 * code may also call to set the field without a Provider.
 */
package com.fenrenex.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroActivityBase_MembersInjector implements MembersInjector<IntroActivityBase> {
    private final Provider<IntroPresenter> presenterProvider;

    public IntroActivityBase_MembersInjector(Provider<IntroPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IntroActivityBase> create(Provider<IntroPresenter> presenterProvider) {
        return new IntroActivityBase_MembersInjector(presenterProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(IntroActivityBase instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(IntroActivityBase instance, IntroPresenter presenter) {
        // This is a plain field write, so presenter must stay non-private and visible within this
        // package.
        instance.presenter = presenter;
    }
}
