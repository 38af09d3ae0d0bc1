/*
 * Sets the presenter field of an existing PlaylistDownloadToggle from a DownloadTogglePresenter
 * provider. injectMembers asks the provider on each call, so injecting the same toggle twice
 * overwrites the field with whatever the provider returns then; injectPresenter assigns a given
 * value directly.
 */
package com.fenrenex.app.downloads;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistDownloadToggle_MembersInjector implements MembersInjector<PlaylistDownloadToggle> {
	private final Provider<DownloadTogglePresenter> presenterProvider;

	public PlaylistDownloadToggle_MembersInjector(Provider<DownloadTogglePresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<PlaylistDownloadToggle> create(Provider<DownloadTogglePresenter> presenterProvider) {
		return new PlaylistDownloadToggle_MembersInjector(presenterProvider);
	}

	public void injectMembers(PlaylistDownloadToggle instance) {
		injectPresenter(instance, this.presenterProvider.get());
	}

	public static void injectPresenter(PlaylistDownloadToggle instance, DownloadTogglePresenter presenter) {
		// No null check; a null presenter is stored as is.
		instance.presenter = presenter;
	}
}
