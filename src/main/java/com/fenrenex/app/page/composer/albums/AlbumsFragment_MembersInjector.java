/*
 * Injects an AlbumsFragment's presenter and preferences manager from two Providers. injectMembers
 * sets the presenter first and then the preferences manager, each through a static helper that
 * assigns the field directly. Those helpers can be used alone when only one field needs replacing.
 */
package com.fenrenex.app.page.composer.albums;

import com.fenrenex.app.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumsFragment_MembersInjector implements MembersInjector<AlbumsFragment> {
    private final Provider<AlbumsPresenter> presenterProvider;
    private final Provider<PreferencesManager> preferencesManagerProvider;

    public AlbumsFragment_MembersInjector(Provider<AlbumsPresenter> presenterProvider, Provider<PreferencesManager> preferencesManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    public static MembersInjector<AlbumsFragment> create(Provider<AlbumsPresenter> presenterProvider, Provider<PreferencesManager> preferencesManagerProvider) {
        return new AlbumsFragment_MembersInjector(presenterProvider, preferencesManagerProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(AlbumsFragment instance) {
        // If the preferences Provider throws, the presenter has already been assigned and stays on
        // the fragment.
        injectPresenter(instance, this.presenterProvider.get());
        injectPreferencesManager(instance, this.preferencesManagerProvider.get());
    }

    public static void injectPresenter(AlbumsFragment instance, AlbumsPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The field must be accessible from this package for this assignment to compile.
     */
    public static void injectPreferencesManager(AlbumsFragment instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }
}
