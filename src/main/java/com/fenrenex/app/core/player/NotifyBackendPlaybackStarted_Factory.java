/*
 * Supplies NotifyBackendPlaybackStarted objects built from a Context, the UserRepository and the
 * API service. The constructor and create only store the three providers, so nothing is resolved
 * until get. get pulls one value from each provider and passes them through newInstance, which
 * calls the constructor with the same order. newInstance can also be called directly with ready
 * objects, bypassing the providers entirely.
 */
package com.fenrenex.app.core.player;

import android.content.Context;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyBackendPlaybackStarted_Factory implements Factory<NotifyBackendPlaybackStarted> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  public NotifyBackendPlaybackStarted_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
  }

  @Override
  public NotifyBackendPlaybackStarted get() {
    // Values are fetched in the order context, user repository, API service. If any provider
    // throws, the later ones are not asked and no instance is built.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), fenrenexAPIServiceProvider.get());
  }

  public static NotifyBackendPlaybackStarted_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    return new NotifyBackendPlaybackStarted_Factory(contextProvider, userRepositoryProvider, fenrenexAPIServiceProvider);
  }

  public static NotifyBackendPlaybackStarted newInstance(Context context,
      UserRepository userRepository, FenrenexAPIService fenrenexAPIService) {
    return new NotifyBackendPlaybackStarted(context, userRepository, fenrenexAPIService);
  }
}
