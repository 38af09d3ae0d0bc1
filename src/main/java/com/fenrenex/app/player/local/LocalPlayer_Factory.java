/*
 * Builds LocalPlayer objects on demand from five providers: context, preferences manager, account
 * handler, scheduler and a track-source resolver. get() passes the stored providers to
 * provideInstance, which resolves each one in that order and calls the LocalPlayer constructor.
 * create and newLocalPlayer offer the same construction from providers or from resolved values. No
 * instance is kept, so each get() returns a new player.
 */
package com.fenrenex.app.player.local;

import android.content.Context;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalPlayer_Factory implements Factory<LocalPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * If this provider is a ResolveTrackSource_Factory, each LocalPlayer gets its own newly built
   * resolver.
   */
  private final Provider<ResolveTrackSource> resolveTrackSourceProvider;

  /**
   * The parameter order, with preferences before account handler, differs from the field
   * declaration order. Fields are assigned by name, so only the parameter order counts, and it
   * must match LocalPlayer's constructor.
   */
  public LocalPlayer_Factory(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<ResolveTrackSource> resolveTrackSourceProvider) {
    this.contextProvider = contextProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.resolveTrackSourceProvider = resolveTrackSourceProvider;
  }

  @Override
  public LocalPlayer get() {
    return provideInstance(contextProvider, preferencesManagerProvider, accountHandlerProvider, schedulerProvider, resolveTrackSourceProvider);
  }

  public static LocalPlayer provideInstance(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<ResolveTrackSource> resolveTrackSourceProvider) {
    // Providers are resolved left to right; an exception from any of them stops construction
    // before a LocalPlayer exists.
    return new LocalPlayer(contextProvider.get(), preferencesManagerProvider.get(), accountHandlerProvider.get(), schedulerProvider.get(), resolveTrackSourceProvider.get());
  }

  public static LocalPlayer_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<ResolveTrackSource> resolveTrackSourceProvider) {
    return new LocalPlayer_Factory(contextProvider, preferencesManagerProvider, accountHandlerProvider, schedulerProvider, resolveTrackSourceProvider);
  }

  public static LocalPlayer newLocalPlayer(Context context, PreferencesManager preferencesManager,
      AccountHandler accountHandler, BaseSchedulerProvider schedulerProvider,
      ResolveTrackSource resolveTrackSource) {
    return new LocalPlayer(context, preferencesManager, accountHandler, schedulerProvider, resolveTrackSource);
  }
}
