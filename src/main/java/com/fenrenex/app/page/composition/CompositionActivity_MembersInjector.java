/*
 * Fills four fields of a CompositionActivity from providers handed in at construction.
 * injectMembers takes one value from each provider and passes it to a static setter, in the order
 * presenter, recording repository, scheduler provider, preferences manager. Each static setter can
 * also be called alone to set one field. The injector keeps no state besides the four providers,
 * so one injector can fill any number of activities.
 */
package com.fenrenex.app.page.composition;

import com.fenrenex.app.data.repository.RecordingRepository;
import com.fenrenex.app.page.composer.recordings.RecordingsPresenter;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompositionActivity_MembersInjector implements MembersInjector<CompositionActivity> {
  private final Provider<RecordingsPresenter> presenterProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public CompositionActivity_MembersInjector(
      Provider<RecordingsPresenter> presenterProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Same as the constructor, but returned as the MembersInjector interface.
   */
  public static MembersInjector<CompositionActivity> create(
      Provider<RecordingsPresenter> presenterProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CompositionActivity_MembersInjector(
        presenterProvider,
        recordingRepositoryProvider,
        schedulerProvider,
        preferencesManagerProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so whether two activities share a presenter
   * or repository depends on the providers, not on this class. A null from a provider is stored
   * unchanged.
   */
  @Override
  public void injectMembers(CompositionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRecordingRepository(instance, recordingRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Writes the field directly, so CompositionActivity.presenter must stay visible to this package;
   * the other three setters need the same of their fields.
   */
  public static void injectPresenter(
      CompositionActivity instance, RecordingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRecordingRepository(
      CompositionActivity instance, RecordingRepository recordingRepository) {
    instance.recordingRepository = recordingRepository;
  }

  public static void injectSchedulerProvider(
      CompositionActivity instance, BaseSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectPreferencesManager(
      CompositionActivity instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
