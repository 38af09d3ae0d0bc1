/*
 * Produces FenrenexMessageHandler objects that need user data, an Android Context and thread
 * scheduling. Callers either keep a factory from create() and call get() repeatedly, or call
 * newFenrenexMessageHandler() with values they already hold. Both paths end in the same
 * constructor.
 */
package com.fenrenex.app.iep;

import android.content.Context;

import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds FenrenexMessageHandler from the user repository, a Context and a scheduler provider.
 * Nothing is resolved when the factory is created; each get() asks all three providers and returns
 * a new handler.
 */
public final class FenrenexMessageHandler_Factory implements Factory<FenrenexMessageHandler> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Named for an application Context, but the factory passes on whatever the provider returns
   * without checking what kind of Context it is.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Supplies the BaseSchedulerProvider that the handler receives as its third constructor
   * argument.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public FenrenexMessageHandler_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Context> appContextProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appContextProvider = appContextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FenrenexMessageHandler get() {
    // Delegates so that get() and any static caller of provideInstance() share one construction
    // path.
    return provideInstance(userRepositoryProvider, appContextProvider, schedulerProvider);
  }

  public static FenrenexMessageHandler provideInstance(
      Provider<UserRepository> userRepositoryProvider, Provider<Context> appContextProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Argument order follows the FenrenexMessageHandler constructor: repository, context, scheduler.
    return new FenrenexMessageHandler(userRepositoryProvider.get(), appContextProvider.get(), schedulerProvider.get());
  }

  /**
   * Only stores the providers, so a provider that fails is not noticed until get() is called.
   */
  public static FenrenexMessageHandler_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<Context> appContextProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
    return new FenrenexMessageHandler_Factory(userRepositoryProvider, appContextProvider, schedulerProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller chooses which Context the handler gets.
   */
  public static FenrenexMessageHandler newFenrenexMessageHandler(UserRepository userRepository,
      Context appContext, BaseSchedulerProvider scheduler) {
    return new FenrenexMessageHandler(userRepository, appContext, scheduler);
  }
}
