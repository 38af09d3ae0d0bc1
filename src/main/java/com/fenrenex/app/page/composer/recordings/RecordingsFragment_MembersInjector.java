/*
 * Injects three fields of a RecordingsFragment after construction: its presenter, a scheduler
 * provider and a preferences manager, each taken from its own provider. Each static inject method
 * assigns one field by direct access, so those fields must be reachable from this package.
 * injectMembers calls the three methods in a fixed order.
 */
package com.fenrenex.app.page.composer.recordings;

import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingsFragment_MembersInjector
    implements MembersInjector<RecordingsFragment> {
  private final Provider<RecordingsPresenter> recordingsPresenterProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public RecordingsFragment_MembersInjector(
      Provider<RecordingsPresenter> recordingsPresenterProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.recordingsPresenterProvider = recordingsPresenterProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<RecordingsFragment> create(
      Provider<RecordingsPresenter> recordingsPresenterProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new RecordingsFragment_MembersInjector(
        recordingsPresenterProvider, schedulerProvider, preferencesManagerProvider);
  }

  /**
   * Each provider is read once per call in the order presenter, scheduler, preferences; a provider
   * that throws leaves the earlier fields already set and the later ones untouched.
   */
  @Override
  public void injectMembers(RecordingsFragment instance) {
    injectRecordingsPresenter(instance, recordingsPresenterProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Overwrites any value the field already holds; passing null simply stores null.
   */
  public static void injectRecordingsPresenter(
      RecordingsFragment instance, RecordingsPresenter recordingsPresenter) {
    instance.recordingsPresenter = recordingsPresenter;
  }

  public static void injectSchedulerProvider(
      RecordingsFragment instance, BaseSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectPreferencesManager(
      RecordingsFragment instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
