/*
 * Supplies the FeatureFlagsRepository interface by passing a resolved FeatureFlagsRepositoryImpl
 * to the module's provideFeatureFlagRepository. get() resolves the implementation through its
 * provider, hands it to the module in proxyProvideFeatureFlagRepository, and rejects a null
 * result.
 */
package com.fenrenex.app.featureflags;

import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory implements Factory<FeatureFlagsRepository> {
  private final FeatureFlagsModule module;

  /**
   * The implementation is resolved lazily, once on each get() call, rather than when the factory
   * is created.
   */
  private final Provider<FeatureFlagsRepositoryImpl> repositoryProvider;

  public FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory(
      FeatureFlagsModule module,
      Provider<FeatureFlagsRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeatureFlagsRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static FeatureFlagsRepository provideInstance(
      FeatureFlagsModule module,
      Provider<FeatureFlagsRepositoryImpl> repositoryProvider) {
    // The implementation is resolved before the module is asked, so a provider failure stops the
    // call before provideFeatureFlagRepository runs.
    return proxyProvideFeatureFlagRepository(module, repositoryProvider.get());
  }

  public static FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory create(
      FeatureFlagsModule module,
      Provider<FeatureFlagsRepositoryImpl> repositoryProvider) {
    return new FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory(module, repositoryProvider);
  }

  public static FeatureFlagsRepository proxyProvideFeatureFlagRepository(
      FeatureFlagsModule instance, FeatureFlagsRepositoryImpl repository) {
    // Whatever the module returns is passed back as the interface type; a null return throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideFeatureFlagRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
