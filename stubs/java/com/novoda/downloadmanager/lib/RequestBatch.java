// Stand-in for novoda download-manager (not served by any registry reached here): only the members this app calls.
package com.novoda.downloadmanager.lib;

import java.util.ArrayList;
import java.util.List;

/** Requests that download together under one notification. */
public class RequestBatch {
  final String title;
  final String description;
  final int visibility;
  final List<Request> requests = new ArrayList<>();

  private RequestBatch(String title, String description, int visibility) {
    this.title = title;
    this.description = description;
    this.visibility = visibility;
  }

  public void addRequest(Request request) {
    requests.add(request);
  }

  public static class Builder {
    private String title;
    private String description;
    private int visibility;

    public Builder withTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder withDescription(String description) {
      this.description = description;
      return this;
    }

    /** As Android's DownloadManager: 0 shows the notification while running, 1 also on completion, 2 never. */
    public Builder withVisibility(int visibility) {
      this.visibility = visibility;
      return this;
    }

    public RequestBatch build() {
      return new RequestBatch(title, description, visibility);
    }
  }
}
