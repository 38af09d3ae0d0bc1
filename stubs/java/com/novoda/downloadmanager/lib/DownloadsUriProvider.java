// Stand-in for novoda download-manager (not served by any registry reached here): only the members this app calls.
package com.novoda.downloadmanager.lib;

import android.net.Uri;
import com.novoda.downloadmanager.BuildConfig;

/** The content URIs whose observers hear of every change to the downloads. */
public final class DownloadsUriProvider {
  private static final DownloadsUriProvider INSTANCE = new DownloadsUriProvider();
  private final Uri allDownloadsUri = Uri.parse("content://" + BuildConfig.DOWNLOAD_AUTHORITY + "/all_downloads");

  public static DownloadsUriProvider getInstance() {
    return INSTANCE;
  }

  public Uri getAllDownloadsUri() {
    return allDownloadsUri;
  }
}
