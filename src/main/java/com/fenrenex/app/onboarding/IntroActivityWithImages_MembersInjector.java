/*
 * Fills the presenter field of an IntroActivityWithImages during Dagger member injection.
 * injectMembers asks the Provider for a presenter on each call and assigns it through the static
 * injectPresenter.
 */
package com.fenrenex.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroActivityWithImages_MembersInjector implements MembersInjector<IntroActivityWithImages> {
    private final Provider<IntroPresenter> presenterProvider;

    public IntroActivityWithImages_MembersInjector(Provider<IntroPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IntroActivityWithImages> create(Provider<IntroPresenter> presenterProvider) {
        return new IntroActivityWithImages_MembersInjector(presenterProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(IntroActivityWithImages instance) {
        // Each injectMembers call asks the Provider again, so injecting the same activity twice
        // replaces its presenter with whatever the Provider then returns.
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(IntroActivityWithImages instance, IntroPresenter presenter) {
        instance.presenter = presenter;
    }
}
