package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.navigation.action.SyncService;

import events.EventDispatcher;

/**
 * SyncService is built by the module's provideDownloadService from an EventDispatcher.
 */
public final class SyncServiceFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public SyncServiceFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public SyncService get() {
    // Resolved on every call; a non-EventDispatcher value fails this cast with ClassCastException.
    return provideSyncService(component, (EventDispatcher) provider.get());
  }

  public static SyncServiceFactory create(AppModule component, f_2 provider) {
    return new SyncServiceFactory(component, provider);
  }

  public static SyncService provideSyncService(AppModule instance, EventDispatcher dispatcher) {
    return e_2.d(instance.provideDownloadService(dispatcher));
  }
}
