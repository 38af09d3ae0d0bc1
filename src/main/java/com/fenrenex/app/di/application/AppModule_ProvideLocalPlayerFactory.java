/*
 * Supplies a Player built by AppModule.provideLocalPlayer from an application Context, a
 * PreferencesManager, an AccountHandler, a BaseSchedulerProvider and a ResolveTrackSource. The
 * constructor or create stores the module and the five providers. get() hands them to
 * provideInstance, which resolves each provider once, in parameter order, and passes the values to
 * proxyProvideLocalPlayer. That proxy calls the module and rejects a null result. Nothing is
 * cached here, so every get() asks each provider again and calls the module again.
 */
package com.fenrenex.app.di.application;

import android.content.Context;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.player.Player;
import com.fenrenex.app.player.local.ResolveTrackSource;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocalPlayerFactory implements Factory<Player> {
  /**
   * The module whose provideLocalPlayer does the construction; every get() on this factory goes
   * through it.
   */
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<ResolveTrackSource> resolveTrackSourceProvider;

  public AppModule_ProvideLocalPlayerFactory(AppModule module,
      Provider<Context> appContextProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<ResolveTrackSource> resolveTrackSourceProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.schedulerProvider = schedulerProvider;
    this.resolveTrackSourceProvider = resolveTrackSourceProvider;
  }

  @Override
  public Player get() {
    // Delegates to the static path, so injecting through this object and calling the static
    // methods directly build the Player the same way.
    return provideInstance(module, appContextProvider, preferencesManagerProvider, accountHandlerProvider, schedulerProvider, resolveTrackSourceProvider);
  }

  public static Player provideInstance(AppModule module, Provider<Context> appContextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<ResolveTrackSource> resolveTrackSourceProvider) {
    // Java evaluates arguments left to right, so the context, preferences, account handler,
    // scheduler and track source are resolved in that order before the module runs. A provider
    // that throws stops the build and no Player is made.
    return proxyProvideLocalPlayer(module, appContextProvider.get(), preferencesManagerProvider.get(), accountHandlerProvider.get(), schedulerProvider.get(), resolveTrackSourceProvider.get());
  }

  public static AppModule_ProvideLocalPlayerFactory create(AppModule module,
      Provider<Context> appContextProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<ResolveTrackSource> resolveTrackSourceProvider) {
    // Equivalent to the constructor; no dependency is resolved until get() is called.
    return new AppModule_ProvideLocalPlayerFactory(module, appContextProvider, preferencesManagerProvider, accountHandlerProvider, schedulerProvider, resolveTrackSourceProvider);
  }

  public static Player proxyProvideLocalPlayer(AppModule instance, Context appContext,
      PreferencesManager preferencesManager, AccountHandler accountHandler,
      BaseSchedulerProvider schedulerProvider, ResolveTrackSource resolveTrackSource) {
    // checkNotNull throws NullPointerException with the given message if provideLocalPlayer
    // returns null, so get() never yields null.
    return Preconditions.checkNotNull(instance.provideLocalPlayer(appContext, preferencesManager, accountHandler, schedulerProvider, resolveTrackSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
