/*
 * Builds a BackStackManager by handing a BackStackRestorer from the provider to the module's
 * provideExperiments. get and the static provideConfigRepository follow one path: read the
 * provider, cast, call the module, then pass the result through checkProvidesNotNull.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.capacitor.BackStackManager;
import app.capacitor.BackStackRestorer;

public final class ConfigRepositoryFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public ConfigRepositoryFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public BackStackManager get() {
    // A provider value that is not a BackStackRestorer fails here with ClassCastException.
    return provideConfigRepository(component, (BackStackRestorer) provider.get());
  }

  public static ConfigRepositoryFactory create(AppModule component, Provider provider) {
    return new ConfigRepositoryFactory(component, provider);
  }

  public static BackStackManager provideConfigRepository(AppModule instance,
      BackStackRestorer restorer) {
    return Preconditions.checkProvidesNotNull(instance.provideExperiments(restorer));
  }
}
