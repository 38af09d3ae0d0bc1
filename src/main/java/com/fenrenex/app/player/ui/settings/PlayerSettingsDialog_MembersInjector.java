/*
 * Dagger members injector that sets the feature flags repository and scheduler provider on an
 * existing PlayerSettingsDialog. injectMembers resolves both providers at call time and assigns
 * the results directly to the dialog's fields. Those fields must therefore be accessible from this
 * package.
 */
package com.fenrenex.app.player.ui.settings;

import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerSettingsDialog_MembersInjector
    implements MembersInjector<PlayerSettingsDialog> {
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulersProvider;

  public PlayerSettingsDialog_MembersInjector(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider) {
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * The providers are stored unresolved until injectMembers runs.
   */
  public static MembersInjector<PlayerSettingsDialog> create(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider) {
    return new PlayerSettingsDialog_MembersInjector(
        featureFlagsRepositoryProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(PlayerSettingsDialog instance) {
    // The feature flags repository is resolved and set before the schedulers. If its provider
    // throws, the schedulers field stays unset.
    injectFeatureFlagsRepository(instance, featureFlagsRepositoryProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * Plain field assignment with no check of the value, so a null passed here is stored as is.
   */
  public static void injectFeatureFlagsRepository(
      PlayerSettingsDialog instance, FeatureFlagsRepository featureFlagsRepository) {
    instance.featureFlagsRepository = featureFlagsRepository;
  }

  public static void injectSchedulers(
      PlayerSettingsDialog instance, BaseSchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
