// Stand-in for novoda download-manager (not served by any registry reached here): only the members this app calls.
package com.novoda.downloadmanager.notifications;

import android.app.NotificationManager;
import android.content.Context;
import androidx.core.app.NotificationCompat;

/** Makes the builder that each download notification starts from. */
public interface NotificationInitialiser {
  NotificationCompat.Builder initNotificationBuilder(Context context, NotificationManager manager);
}
