/*
 * Dagger factory that creates a new DownloadsNotificationHelper from an application context and a
 * NotificationManager on every get() call, without caching.
 */
package com.fenrenex.app.common.data.downloads;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsNotificationHelper_Factory implements Factory<DownloadsNotificationHelper> {
  private final Provider<Context> appContextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public DownloadsNotificationHelper_Factory(Provider<Context> appContextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public DownloadsNotificationHelper get() {
    // The context provider is queried before the notification manager provider, so an exception
    // from the first stops the second from running.
    return newInstance(appContextProvider.get(), notificationManagerProvider.get());
  }

  public static DownloadsNotificationHelper_Factory create(Provider<Context> appContextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new DownloadsNotificationHelper_Factory(appContextProvider, notificationManagerProvider);
  }

  public static DownloadsNotificationHelper newInstance(Context appContext,
      NotificationManager notificationManager) {
    // There are no null checks: whatever the providers return is handed straight to the
    // constructor.
    return new DownloadsNotificationHelper(appContext, notificationManager);
  }
}
