/*
 * Provides the playback service CoroutineScope: get() obtains a CoroutinesDispatchers from the
 * provider on each call and passes it, along with the stored module, to the static
 * playbackServiceCoroutineScope. That method delegates to the module method of the same name and
 * returns what Preconditions.checkProvidesNotNull yields for it.
 */
package com.fenrenex.core.coroutines;

import app.dagger.Preconditions;

import app.dagger.Factory;
import app.dagger.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_PlaybackServiceCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  private final Provider<CoroutinesDispatchers> dispatchersProvider;

  public CoroutinesModule_PlaybackServiceCoroutineScopeFactory(CoroutinesModule module,
      Provider<CoroutinesDispatchers> dispatchersProvider) {
    this.module = module;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CoroutineScope get() {
    return playbackServiceCoroutineScope(module, dispatchersProvider.get());
  }

  public static CoroutinesModule_PlaybackServiceCoroutineScopeFactory create(
      CoroutinesModule module, Provider<CoroutinesDispatchers> dispatchersProvider) {
    return new CoroutinesModule_PlaybackServiceCoroutineScopeFactory(module, dispatchersProvider);
  }

  /**
   * Static, so code that already has a module and dispatchers can build the scope directly.
   */
  public static CoroutineScope playbackServiceCoroutineScope(CoroutinesModule instance,
      CoroutinesDispatchers dispatchers) {
    return Preconditions.checkProvidesNotNull(instance.playbackServiceCoroutineScope(dispatchers));
  }
}
