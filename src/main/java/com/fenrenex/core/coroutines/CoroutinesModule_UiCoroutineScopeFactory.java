/*
 * Provides the UI CoroutineScope: get() takes a CoroutinesDispatchers from the provider and passes
 * it, with the stored module, to the static uiCoroutineScope. That method asks the module for the
 * scope and returns what Preconditions.checkProvidesNotNull gives back.
 */
package com.fenrenex.core.coroutines;

import app.dagger.Preconditions;

import app.dagger.Factory;
import app.dagger.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_UiCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  private final Provider<CoroutinesDispatchers> dispatchersProvider;

  public CoroutinesModule_UiCoroutineScopeFactory(CoroutinesModule module,
      Provider<CoroutinesDispatchers> dispatchersProvider) {
    this.module = module;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CoroutineScope get() {
    return uiCoroutineScope(module, dispatchersProvider.get());
  }

  public static CoroutinesModule_UiCoroutineScopeFactory create(CoroutinesModule module,
      Provider<CoroutinesDispatchers> dispatchersProvider) {
    return new CoroutinesModule_UiCoroutineScopeFactory(module, dispatchersProvider);
  }

  /**
   * Static, so code that already has a module and dispatchers can skip the factory.
   */
  public static CoroutineScope uiCoroutineScope(CoroutinesModule instance,
      CoroutinesDispatchers dispatchers) {
    return Preconditions.checkProvidesNotNull(instance.uiCoroutineScope(dispatchers));
  }
}
