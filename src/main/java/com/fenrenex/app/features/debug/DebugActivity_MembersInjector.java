/*
 * Fills the debugPresenter field of a DebugActivity instance that was created elsewhere.
 * injectMembers takes a presenter from the provider and writes it through the static
 * injectDebugPresenter, which other code can also call directly.
 */
package com.fenrenex.app.features.debug;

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

  /**
   * The field is assigned directly from another class, so it must be at least package-visible in
   * DebugActivity. No null check is made on the presenter.
   */
  public static void injectDebugPresenter(DebugActivity instance, DebugPresenter debugPresenter) {
    instance.debugPresenter = debugPresenter;
  }
}
