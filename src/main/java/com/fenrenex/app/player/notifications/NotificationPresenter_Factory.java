/*
 * Builds NotificationPresenter objects from an ad coordinator provider and a notification helper
 * provider. get() delegates to provideInstance, which resolves both and calls the constructor with
 * the ad coordinator first. create and newNotificationPresenter cover construction from providers
 * and from resolved values.
 */
package com.fenrenex.app.player.notifications;

import com.fenrenex.app.ads.AdCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<AdCoordinator> adCoordinatorProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public NotificationPresenter_Factory(Provider<AdCoordinator> adCoordinatorProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.adCoordinatorProvider = adCoordinatorProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public NotificationPresenter get() {
    return provideInstance(adCoordinatorProvider, notificationHelperProvider);
  }

  public static NotificationPresenter provideInstance(
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    // Both providers are resolved on every call, so each presenter is new, though the coordinator
    // and helper may be shared if their providers are scoped.
    return new NotificationPresenter(adCoordinatorProvider.get(), notificationHelperProvider.get());
  }

  public static NotificationPresenter_Factory create(
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new NotificationPresenter_Factory(adCoordinatorProvider, notificationHelperProvider);
  }

  public static NotificationPresenter newNotificationPresenter(AdCoordinator adCoordinator,
      NotificationHelper notificationHelper) {
    return new NotificationPresenter(adCoordinator, notificationHelper);
  }
}
