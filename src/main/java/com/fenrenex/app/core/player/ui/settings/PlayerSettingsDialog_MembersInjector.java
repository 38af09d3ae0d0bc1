/*
 * Fills the injectable fields of a PlayerSettingsDialog that already exists, rather than
 * constructing one. create stores a feature flags repository provider and a scheduler provider.
 * injectMembers takes one value from each and assigns them through the static inject methods,
 * which can also be called on their own. The setters write straight to the dialog's fields, so
 * those fields cannot be private.
 */
package com.fenrenex.app.core.player.ui.settings;

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerSettingsDialog_MembersInjector implements MembersInjector<PlayerSettingsDialog> {
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulersProvider;

  public PlayerSettingsDialog_MembersInjector(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider) {
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<PlayerSettingsDialog> create(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider) {
    return new PlayerSettingsDialog_MembersInjector(featureFlagsRepositoryProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(PlayerSettingsDialog instance) {
    // The feature flags repository is set before the schedulers. Each provider is queried once per
    // injectMembers call.
    injectFeatureFlagsRepository(instance, featureFlagsRepositoryProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  public static void injectFeatureFlagsRepository(PlayerSettingsDialog instance,
      FeatureFlagsRepository featureFlagsRepository) {
    instance.featureFlagsRepository = featureFlagsRepository;
  }

  public static void injectSchedulers(PlayerSettingsDialog instance, BaseSchedulerProvider schedulers) {
    // This overwrites any scheduler already on the instance, so injecting twice replaces the
    // earlier value.
    instance.schedulers = schedulers;
  }
}
