/*
 * Creates PlaylistDownloadDataProvider from a DownloadTracksRepository and a DownloadService. The
 * instance get() fetches both from stored providers on each call, and the static
 * newPlaylistDownloadDataProvider takes them directly; either way the constructor runs once per
 * request and the result is not kept.
 */
package com.fenrenex.app.downloads;

import com.fenrenex.app.data.repository.DownloadTracksRepository;
import com.fenrenex.app.downloads.service.DownloadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistDownloadDataProvider_Factory implements Factory<PlaylistDownloadDataProvider> {
	private final Provider<DownloadTracksRepository> downloadTracksRepositoryProvider;
	private final Provider<DownloadService> downloadServiceProvider;

	public PlaylistDownloadDataProvider_Factory(Provider<DownloadTracksRepository> downloadTracksRepositoryProvider, Provider<DownloadService> downloadServiceProvider) {
		this.downloadTracksRepositoryProvider = downloadTracksRepositoryProvider;
		this.downloadServiceProvider = downloadServiceProvider;
	}

	public PlaylistDownloadDataProvider get() {
		return provideInstance(this.downloadTracksRepositoryProvider, this.downloadServiceProvider);
	}

	public static PlaylistDownloadDataProvider provideInstance(Provider<DownloadTracksRepository> downloadTracksRepositoryProvider, Provider<DownloadService> downloadServiceProvider) {
		// The repository is fetched before the service; if the repository provider throws, the
		// service provider is never asked.
		return new PlaylistDownloadDataProvider(downloadTracksRepositoryProvider.get(), downloadServiceProvider.get());
	}

	/**
	 * Wraps the providers without resolving them, so the factory can exist before either
	 * dependency is available.
	 */
	public static PlaylistDownloadDataProvider_Factory create(Provider<DownloadTracksRepository> downloadTracksRepositoryProvider, Provider<DownloadService> downloadServiceProvider) {
		return new PlaylistDownloadDataProvider_Factory(downloadTracksRepositoryProvider, downloadServiceProvider);
	}

	public static PlaylistDownloadDataProvider newPlaylistDownloadDataProvider(DownloadTracksRepository downloadTracksRepository, DownloadService downloadService) {
		return new PlaylistDownloadDataProvider(downloadTracksRepository, downloadService);
	}
}
