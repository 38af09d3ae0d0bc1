// Stand-in for novoda download-manager (not served by any registry reached here): only the members this app calls.
package com.novoda.downloadmanager.lib;

import android.content.Context;
import com.novoda.downloadmanager.notifications.DownloadingNotificationCustomiser;
import com.novoda.downloadmanager.notifications.NotificationInitialiser;
import com.novoda.downloadmanager.notifications.QueuedNotificationCustomiser;

/** How a DownloadManager builds and customises its notifications. */
public class DownloadManagerModules {
  final QueuedNotificationCustomiser queuedCustomiser;
  final DownloadingNotificationCustomiser downloadingCustomiser;
  final NotificationInitialiser notificationInitialiser;

  private DownloadManagerModules(Builder builder) {
    queuedCustomiser = builder.queuedCustomiser;
    downloadingCustomiser = builder.downloadingCustomiser;
    notificationInitialiser = builder.notificationInitialiser;
  }

  public static class Builder {
    private QueuedNotificationCustomiser queuedCustomiser;
    private DownloadingNotificationCustomiser downloadingCustomiser;
    private NotificationInitialiser notificationInitialiser;

    private Builder() {}

    public static Builder from(Context context) {
      return new Builder();
    }

    public Builder withQueuedNotificationCustomiser(QueuedNotificationCustomiser customiser) {
      queuedCustomiser = customiser;
      return this;
    }

    public Builder withDownloadingNotificationCustomiser(DownloadingNotificationCustomiser customiser) {
      downloadingCustomiser = customiser;
      return this;
    }

    public Builder withNotificationInitialiser(NotificationInitialiser initialiser) {
      notificationInitialiser = initialiser;
      return this;
    }

    public DownloadManagerModules build() {
      return new DownloadManagerModules(this);
    }
  }
}
