/*
 * Each get fetches an EventDispatcher from the provider, casts it and passes it to the static
 * provideSyncService, which calls the module and applies checkProvidesNotNull before returning.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import events.Dispatcher;

import events.EventDispatcher;

/**
 * Dispatcher is built by the module's provideDownloadService from an EventDispatcher.
 */
public final class SyncServiceFactory implements Factory {
  private final AppModule component;

  /**
   * Source of the EventDispatcher, read on each get.
   */
  private final Provider provider;

  public SyncServiceFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public Dispatcher get() {
    // Any provider value that is not an EventDispatcher throws ClassCastException here.
    return provideSyncService(component, (EventDispatcher) provider.get());
  }

  public static SyncServiceFactory create(AppModule component, Provider provider) {
    return new SyncServiceFactory(component, provider);
  }

  public static Dispatcher provideSyncService(AppModule instance, EventDispatcher dispatcher) {
    return Preconditions.checkProvidesNotNull(instance.provideDownloadService(dispatcher));
  }
}
