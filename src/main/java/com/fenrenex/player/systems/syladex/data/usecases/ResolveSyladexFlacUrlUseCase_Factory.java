/*
 * Builds ResolveSyladexFlacUrlUseCase from a BuildConfigProvider obtained through the stored
 * provider on each get() call. create wraps the constructor, and newInstance calls the use case's
 * constructor.
 */
package com.fenrenex.player.systems.syladex.data.usecases;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.core.util.BuildConfigProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResolveSyladexFlacUrlUseCase_Factory implements Factory<ResolveSyladexFlacUrlUseCase> {
  // The field holds a Provider of BuildConfigProvider, not a BuildConfigProvider itself; get()
  // must be called on it to reach the value passed to newInstance.
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public ResolveSyladexFlacUrlUseCase_Factory(Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public ResolveSyladexFlacUrlUseCase get() {
    return newInstance(buildConfigProvider.get());
  }

  public static ResolveSyladexFlacUrlUseCase_Factory create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new ResolveSyladexFlacUrlUseCase_Factory(buildConfigProvider);
  }

  public static ResolveSyladexFlacUrlUseCase newInstance(BuildConfigProvider buildConfigProvider) {
    return new ResolveSyladexFlacUrlUseCase(buildConfigProvider);
  }
}
