/*
 * Dagger factory that builds a new LegacyDownloadManagerHelper around the DownloadManager from its
 * provider, so each get() yields a fresh helper.
 */
package com.fenrenex.app.common.data.database;

import com.novoda.downloadmanager.lib.DownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyDownloadManagerHelper_Factory implements Factory<LegacyDownloadManagerHelper> {
  private final Provider<DownloadManager> downloadManagerProvider;

  public LegacyDownloadManagerHelper_Factory(Provider<DownloadManager> downloadManagerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public LegacyDownloadManagerHelper get() {
    // The provider is consulted on every call, so whether helpers share one DownloadManager
    // depends on that provider.
    return newInstance(downloadManagerProvider.get());
  }

  public static LegacyDownloadManagerHelper_Factory create(
      Provider<DownloadManager> downloadManagerProvider) {
    return new LegacyDownloadManagerHelper_Factory(downloadManagerProvider);
  }

  /**
   * A plain constructor call with no null check.
   */
  public static LegacyDownloadManagerHelper newInstance(DownloadManager downloadManager) {
    return new LegacyDownloadManagerHelper(downloadManager);
  }
}
