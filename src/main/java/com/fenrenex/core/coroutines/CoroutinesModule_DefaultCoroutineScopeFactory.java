/*
 * Provides the default CoroutineScope: get() takes a CoroutinesDispatchers from the provider and
 * passes it, with the stored module, to the static defaultCoroutineScope. That method calls the
 * module's method of the same name and returns whatever Preconditions.checkProvidesNotNull gives
 * back for it.
 */
package com.fenrenex.core.coroutines;

import app.dagger.Preconditions;

import app.dagger.Factory;
import app.dagger.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_DefaultCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  private final Provider<CoroutinesDispatchers> dispatchersProvider;

  public CoroutinesModule_DefaultCoroutineScopeFactory(CoroutinesModule module,
      Provider<CoroutinesDispatchers> dispatchersProvider) {
    this.module = module;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CoroutineScope get() {
    return defaultCoroutineScope(module, dispatchersProvider.get());
  }

  public static CoroutinesModule_DefaultCoroutineScopeFactory create(CoroutinesModule module,
      Provider<CoroutinesDispatchers> dispatchersProvider) {
    return new CoroutinesModule_DefaultCoroutineScopeFactory(module, dispatchersProvider);
  }

  /**
   * Static, so code that already holds a module and dispatchers can get the scope without a
   * factory or provider.
   */
  public static CoroutineScope defaultCoroutineScope(CoroutinesModule instance,
      CoroutinesDispatchers dispatchers) {
    return Preconditions.checkProvidesNotNull(instance.defaultCoroutineScope(dispatchers));
  }
}
