/*
 * Sets the presenter field on GeoblockedActivity after the activity has been created.
 * injectMembers() asks the provider for a GeoblockedPresenter, a type imported from the
 * forceupgrade package, and hands it to injectPresenter(), which assigns the field.
 */
package com.fenrenex.app.geoblocked;

import com.fenrenex.app.forceupgrade.GeoblockedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeoblockedActivity_MembersInjector implements MembersInjector<GeoblockedActivity> {
  private final Provider<GeoblockedPresenter> presenterProvider;

  public GeoblockedActivity_MembersInjector(Provider<GeoblockedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GeoblockedActivity> create(
      Provider<GeoblockedPresenter> presenterProvider) {
    return new GeoblockedActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GeoblockedActivity instance) {
    // Each injection asks the provider again, so injecting two activities may give them separate
    // presenters.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GeoblockedActivity instance, GeoblockedPresenter presenter) {
    // Direct write, so the field must be reachable from this package. Calling this again
    // overwrites the previous presenter.
    instance.presenter = presenter;
  }
}
