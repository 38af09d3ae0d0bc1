/*
 * Fills four fields of a WorkActivity: a RecordingsPresenter, a RecordingRepository, a scheduler
 * provider and a PreferencesManager. The injector holds one Provider per field. injectMembers
 * takes a value from each Provider and hands it to the matching static setter. The setters assign
 * the fields directly from this class, so those fields can't be private. Each setter can be called
 * alone to set one dependency without the others.
 */
package com.fenrenex.app.features.work;

import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.repository.RecordingRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkActivity_MembersInjector implements MembersInjector<WorkActivity> {
  private final Provider<RecordingsPresenter> presenterProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public WorkActivity_MembersInjector(Provider<RecordingsPresenter> presenterProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<WorkActivity> create(Provider<RecordingsPresenter> presenterProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new WorkActivity_MembersInjector(presenterProvider, recordingRepositoryProvider, schedulerProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(WorkActivity instance) {
    // Fields are set in a fixed order: presenter, repository, scheduler, then preferences. If a
    // provider throws, the call stops there and the later fields stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectRecordingRepository(instance, recordingRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPresenter(WorkActivity instance, RecordingsPresenter presenter) {
    // The setter has no null check and overwrites any earlier value, so calling it again replaces
    // the presenter.
    instance.presenter = presenter;
  }

  public static void injectRecordingRepository(WorkActivity instance,
      RecordingRepository recordingRepository) {
    instance.recordingRepository = recordingRepository;
  }

  public static void injectSchedulerProvider(WorkActivity instance,
      BaseSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectPreferencesManager(WorkActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
