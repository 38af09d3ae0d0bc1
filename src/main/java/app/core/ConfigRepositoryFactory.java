package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.capacitor.BackStackManager;
import app.capacitor.BackStackRestorer;

/**
 * Returns a BackStackManager that the module's provideExperiments builds from a BackStackRestorer.
 */
public final class ConfigRepositoryFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public ConfigRepositoryFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public BackStackManager get() {
    // Resolved on every call; a value other than a BackStackRestorer fails the cast with
    // ClassCastException.
    return provideConfigRepository(component, (BackStackRestorer) provider.get());
  }

  public static ConfigRepositoryFactory create(AppModule component, f_2 provider) {
    return new ConfigRepositoryFactory(component, provider);
  }

  public static BackStackManager provideConfigRepository(AppModule instance,
      BackStackRestorer restorer) {
    return e_2.d(instance.provideExperiments(restorer));
  }
}
