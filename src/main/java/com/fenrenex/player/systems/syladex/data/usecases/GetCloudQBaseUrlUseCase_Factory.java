/*
 * Builds GetCloudQBaseUrlUseCase from an Environment, reading the environment provider on every
 * get() call. Each use case therefore receives whatever Environment that provider returns at that
 * moment.
 */
package com.fenrenex.player.systems.syladex.data.usecases;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.core.env.Environment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCloudQBaseUrlUseCase_Factory implements Factory<GetCloudQBaseUrlUseCase> {
  private final Provider<Environment> environmentProvider;

  public GetCloudQBaseUrlUseCase_Factory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public GetCloudQBaseUrlUseCase get() {
    return newInstance(environmentProvider.get());
  }

  public static GetCloudQBaseUrlUseCase_Factory create(
      Provider<Environment> environmentProvider) {
    return new GetCloudQBaseUrlUseCase_Factory(environmentProvider);
  }

  // Needs no provider, so a use case can be built directly around a specific Environment instance.
  public static GetCloudQBaseUrlUseCase newInstance(Environment environment) {
    return new GetCloudQBaseUrlUseCase(environment);
  }
}
