// Stand-in for novoda download-manager (not served by any registry reached here): only the members this app calls.
package com.novoda.downloadmanager.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Which download rows DownloadManager.query returns; with no filter, all of them. */
public class Query {
  private String[] notificationExtras;
  private int statusFlags;

  public Query setFilterByNotificationExtras(String... extras) {
    notificationExtras = extras;
    return this;
  }

  /** Keeps rows whose status is one of the given STATUS_* flags, OR-ed together. */
  public Query setFilterByStatus(int flags) {
    statusFlags = flags;
    return this;
  }

  String selection(List<String> args) {
    List<String> clauses = new ArrayList<>();
    if (notificationExtras != null) {
      clauses.add("notificationextras IN (" + String.join(",", Collections.nCopies(notificationExtras.length, "?")) + ")");
      args.addAll(Arrays.asList(notificationExtras));
    }
    if (statusFlags != 0) {
      clauses.add("(status & ?) != 0");
      args.add(String.valueOf(statusFlags));
    }
    return clauses.isEmpty() ? null : String.join(" AND ", clauses);
  }
}
