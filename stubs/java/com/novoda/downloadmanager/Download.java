// Stand-in for novoda download-manager (not served by any registry reached here): only the members this app calls.
package com.novoda.downloadmanager;

/** A batch of downloads, as the notification customisers see it. */
public class Download {
  private final long id;

  public Download(long id) {
    this.id = id;
  }

  /** The batch id, as returned by DownloadManager.enqueue. */
  public long getId() {
    return id;
  }
}
