/*
 * Builds NotificationPresenter objects for Dagger from an AdCoordinator provider and a
 * NotificationHelper provider. get resolves both, coordinator first, and newInstance passes them
 * to the presenter constructor in that order. create is the static counterpart of the constructor.
 */
package com.fenrenex.app.core.player.notifications;

import com.fenrenex.app.core.player.ads.AdCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<AdCoordinator> adCoordinatorProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public NotificationPresenter_Factory(
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.adCoordinatorProvider = adCoordinatorProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public NotificationPresenter get() {
    // Each call yields a fresh presenter, since newInstance always uses new.
    return newInstance(adCoordinatorProvider.get(), notificationHelperProvider.get());
  }

  public static NotificationPresenter_Factory create(
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new NotificationPresenter_Factory(adCoordinatorProvider, notificationHelperProvider);
  }

  public static NotificationPresenter newInstance(
      AdCoordinator adCoordinator, NotificationHelper notificationHelper) {
    return new NotificationPresenter(adCoordinator, notificationHelper);
  }
}
