/*
 * Creates ResolveTrackSource objects for Dagger from seven dependencies: an Android Context, the
 * feature flags repository, the account handler, a DownloadController, an OkHttp client, a Gson
 * instance and the Environment. The constructor stores the seven providers. get resolves each one
 * in declaration order and passes the results to newInstance, which calls the ResolveTrackSource
 * constructor in that same order. The constructor, create and newInstance all use one parameter
 * order, so adding or reordering a dependency means changing every list together.
 */
package com.fenrenex.app.core.player.local;

import android.content.Context;

import com.google.gson.Gson;
import app.player.DownloadController;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.core.env.Environment;
import com.fenrenex.app.features.account.auth.AccountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ResolveTrackSource_Factory implements Factory<ResolveTrackSource> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<DownloadController> downloadsRepositoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Environment> environmentProvider;

  public ResolveTrackSource_Factory(
      Provider<Context> contextProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<DownloadController> downloadsRepositoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<Environment> environmentProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ResolveTrackSource get() {
    // All seven providers are asked for a value on every call, so a new ResolveTrackSource is
    // built each time. If any provider throws, the exception stops the build before the
    // constructor runs.
    return newInstance(
        contextProvider.get(),
        featureFlagsProvider.get(),
        accountHandlerProvider.get(),
        downloadsRepositoryProvider.get(),
        okHttpClientProvider.get(),
        gsonProvider.get(),
        environmentProvider.get());
  }

  public static ResolveTrackSource_Factory create(
      Provider<Context> contextProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<DownloadController> downloadsRepositoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<Environment> environmentProvider) {
    return new ResolveTrackSource_Factory(
        contextProvider,
        featureFlagsProvider,
        accountHandlerProvider,
        downloadsRepositoryProvider,
        okHttpClientProvider,
        gsonProvider,
        environmentProvider);
  }

  /**
   * Takes values that are already resolved, so a ResolveTrackSource can be built without any
   * providers.
   */
  public static ResolveTrackSource newInstance(
      Context context,
      FeatureFlagsRepository featureFlags,
      AccountHandler accountHandler,
      DownloadController downloadsRepository,
      OkHttpClient okHttpClient,
      Gson gson,
      Environment environment) {
    return new ResolveTrackSource(
        context,
        featureFlags,
        accountHandler,
        downloadsRepository,
        okHttpClient,
        gson,
        environment);
  }
}
