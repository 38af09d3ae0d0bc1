/*
 * Provides the syladexCoroutineScope binding: each get() pulls a CoroutinesDispatchers from the
 * provider and passes it, with the stored module, to the static syladexCoroutineScope. That method
 * calls the module method of the same name and returns its value after it passes through
 * Preconditions.checkProvidesNotNull.
 */
package com.fenrenex.core.coroutines;

import app.dagger.Preconditions;

import app.dagger.Factory;
import app.dagger.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_SyladexCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  private final Provider<CoroutinesDispatchers> dispatchersProvider;

  public CoroutinesModule_SyladexCoroutineScopeFactory(CoroutinesModule module,
      Provider<CoroutinesDispatchers> dispatchersProvider) {
    this.module = module;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CoroutineScope get() {
    return syladexCoroutineScope(module, dispatchersProvider.get());
  }

  public static CoroutinesModule_SyladexCoroutineScopeFactory create(CoroutinesModule module,
      Provider<CoroutinesDispatchers> dispatchersProvider) {
    return new CoroutinesModule_SyladexCoroutineScopeFactory(module, dispatchersProvider);
  }

  /**
   * Static, so code that already holds a module and dispatchers can call it without a factory.
   */
  public static CoroutineScope syladexCoroutineScope(CoroutinesModule instance,
      CoroutinesDispatchers dispatchers) {
    return Preconditions.checkProvidesNotNull(instance.syladexCoroutineScope(dispatchers));
  }
}
