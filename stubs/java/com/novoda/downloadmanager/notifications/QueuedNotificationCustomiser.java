// Stand-in for novoda download-manager (not served by any registry reached here): only the members this app calls.
package com.novoda.downloadmanager.notifications;

import androidx.core.app.NotificationCompat;
import com.novoda.downloadmanager.Download;

public interface QueuedNotificationCustomiser {
  void customiseQueued(Download download, NotificationCompat.Builder builder);
}
