/*
 * Sets the presenter field of a RecordingActivity from a single provider. injectMembers asks the
 * provider for a value on every call and passes it to the static injectPresenter, which assigns
 * the field directly.
 */
package com.fenrenex.app.page.recording;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingActivity_MembersInjector implements MembersInjector<RecordingActivity> {
  private final Provider<RecordingPresenter> presenterProvider;

  public RecordingActivity_MembersInjector(Provider<RecordingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecordingActivity> create(
      Provider<RecordingPresenter> presenterProvider) {
    return new RecordingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecordingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Needs RecordingActivity.presenter to stay non-private, since it is assigned directly.
   */
  public static void injectPresenter(RecordingActivity instance, RecordingPresenter presenter) {
    instance.presenter = presenter;
  }
}
