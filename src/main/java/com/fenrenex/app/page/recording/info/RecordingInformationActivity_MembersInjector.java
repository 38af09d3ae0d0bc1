/*
 * Sets the presenter field of a RecordingInformationActivity. injectMembers asks the single
 * provider for a presenter each time it runs and hands it to injectPresenter, which writes the
 * field directly.
 */
package com.fenrenex.app.page.recording.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingInformationActivity_MembersInjector implements MembersInjector<RecordingInformationActivity> {
  private final Provider<RecordingInformationPresenter> presenterProvider;

  public RecordingInformationActivity_MembersInjector(
      Provider<RecordingInformationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecordingInformationActivity> create(
      Provider<RecordingInformationPresenter> presenterProvider) {
    return new RecordingInformationActivity_MembersInjector(presenterProvider);
  }

  /**
   * Calling this twice on one activity overwrites the field with whatever the provider returns the
   * second time.
   */
  @Override
  public void injectMembers(RecordingInformationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RecordingInformationActivity instance, RecordingInformationPresenter presenter) {
    instance.presenter = presenter;
  }
}
