/*
 * Fills the debugPresenter field of a DebugActivity. injectMembers asks the stored provider for a
 * DebugPresenter on each call and passes it to the static injectDebugPresenter. That method writes
 * the field directly, so the field has to stay visible from this package.
 */
package com.fenrenex.app.debug;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugActivity_MembersInjector implements MembersInjector<DebugActivity> {
  private final Provider<DebugPresenter> debugPresenterProvider;

  public DebugActivity_MembersInjector(Provider<DebugPresenter> debugPresenterProvider) {
    this.debugPresenterProvider = debugPresenterProvider;
  }

  public static MembersInjector<DebugActivity> create(
      Provider<DebugPresenter> debugPresenterProvider) {
    return new DebugActivity_MembersInjector(debugPresenterProvider);
  }

  @Override
  public void injectMembers(DebugActivity instance) {
    injectDebugPresenter(instance, debugPresenterProvider.get());
  }

  public static void injectDebugPresenter(DebugActivity instance, DebugPresenter debugPresenter) {
    instance.debugPresenter = debugPresenter;
  }
}
