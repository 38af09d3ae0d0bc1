/*
 * Provides the IO CoroutineScope: each get() fetches a CoroutinesDispatchers from the provider and
 * passes it, with the stored module, to the static ioCoroutineScope. That method asks the module
 * for the scope and returns the result after it passes through Preconditions.checkProvidesNotNull.
 */
package com.fenrenex.core.coroutines;

import app.dagger.Preconditions;

import app.dagger.Factory;
import app.dagger.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_IoCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  private final Provider<CoroutinesDispatchers> dispatchersProvider;

  public CoroutinesModule_IoCoroutineScopeFactory(CoroutinesModule module,
      Provider<CoroutinesDispatchers> dispatchersProvider) {
    this.module = module;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CoroutineScope get() {
    return ioCoroutineScope(module, dispatchersProvider.get());
  }

  public static CoroutinesModule_IoCoroutineScopeFactory create(CoroutinesModule module,
      Provider<CoroutinesDispatchers> dispatchersProvider) {
    return new CoroutinesModule_IoCoroutineScopeFactory(module, dispatchersProvider);
  }

  /**
   * Static, so code that already holds a module and dispatchers can skip the factory.
   */
  public static CoroutineScope ioCoroutineScope(CoroutinesModule instance,
      CoroutinesDispatchers dispatchers) {
    return Preconditions.checkProvidesNotNull(instance.ioCoroutineScope(dispatchers));
  }
}
