package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.factory.ClassSupplier;
import app.flags.FeatureFlags;

/**
 * Turns FeatureFlags into a ClassSupplier through the module's provideFeatureFlags.
 */
public final class DownloadRepositoryFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public DownloadRepositoryFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ClassSupplier get() {
    // The provider is resolved on each call; a non-FeatureFlags value fails this cast with
    // ClassCastException.
    return provideDownloadRepository(component, (FeatureFlags) provider.get());
  }

  public static DownloadRepositoryFactory create(AppModule component, f_2 provider) {
    return new DownloadRepositoryFactory(component, provider);
  }

  public static ClassSupplier provideDownloadRepository(AppModule instance, FeatureFlags flags) {
    return e_2.d(instance.provideFeatureFlags(flags));
  }
}
