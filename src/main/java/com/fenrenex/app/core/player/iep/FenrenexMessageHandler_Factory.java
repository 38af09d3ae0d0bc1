/*
 * Supplies FenrenexMessageHandler objects to Dagger. The factory keeps three providers, and get
 * resolves each one on every call before passing the values to newInstance, which only calls the
 * handler constructor. create is a static alternative to the public constructor. newInstance lets
 * callers build a handler from values they already hold.
 */
package com.fenrenex.app.core.player.iep;

import android.content.Context;

import com.fenrenex.app.common.data.repository.UserRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FenrenexMessageHandler. The order is repository, then app context, then
 * scheduler, and create, get and newInstance must all keep it to match the handler's constructor.
 */
public final class FenrenexMessageHandler_Factory implements Factory<FenrenexMessageHandler> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public FenrenexMessageHandler_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> appContextProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appContextProvider = appContextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FenrenexMessageHandler get() {
    // Nothing is cached here. Two get calls give two distinct handlers, each built from whatever
    // the providers return at that moment.
    return newInstance(
        userRepositoryProvider.get(), appContextProvider.get(), schedulerProvider.get());
  }

  public static FenrenexMessageHandler_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> appContextProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new FenrenexMessageHandler_Factory(
        userRepositoryProvider, appContextProvider, schedulerProvider);
  }

  public static FenrenexMessageHandler newInstance(
      UserRepository userRepository, Context appContext, BaseSchedulerProvider schedulerProvider) {
    return new FenrenexMessageHandler(userRepository, appContext, schedulerProvider);
  }
}
