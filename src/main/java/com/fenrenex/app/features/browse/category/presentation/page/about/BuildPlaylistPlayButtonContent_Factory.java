/*
 * Produces BuildPlaylistPlayButtonContent objects, each wrapping the API service that the stored
 * provider returns at the moment get() runs.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about;

import com.fenrenex.app.common.data.network.FenrenexAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * BuildPlaylistPlayButtonContent depends only on FenrenexAPIService.
 */
public final class BuildPlaylistPlayButtonContent_Factory implements Factory<BuildPlaylistPlayButtonContent> {
  /**
   * Keeping a provider instead of the service itself defers the lookup until a content builder is
   * requested.
   */
  private final Provider<FenrenexAPIService> webServiceProvider;

  public BuildPlaylistPlayButtonContent_Factory(Provider<FenrenexAPIService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public BuildPlaylistPlayButtonContent get() {
    return newInstance(webServiceProvider.get());
  }

  public static BuildPlaylistPlayButtonContent_Factory create(
      Provider<FenrenexAPIService> webServiceProvider) {
    return new BuildPlaylistPlayButtonContent_Factory(webServiceProvider);
  }

  /**
   * Bypasses the provider when a service is already at hand.
   */
  public static BuildPlaylistPlayButtonContent newInstance(FenrenexAPIService webService) {
    return new BuildPlaylistPlayButtonContent(webService);
  }
}
