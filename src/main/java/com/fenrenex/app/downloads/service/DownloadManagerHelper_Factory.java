/*
 * Builds DownloadManagerHelper objects from a Context, a novoda DownloadManager and a
 * PreferencesManager. The constructor or create() stores three providers, and get() passes them to
 * provideInstance, which resolves each one and calls the helper's constructor.
 * newDownloadManagerHelper skips the providers for callers that already hold the three
 * dependencies.
 */
package com.fenrenex.app.downloads.service;

import android.content.Context;

import com.fenrenex.app.util.PreferencesManager;
import com.novoda.downloadmanager.lib.DownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadManagerHelper_Factory implements Factory<DownloadManagerHelper> {
  /**
   * The providers are kept unresolved, so building this factory creates none of its dependencies;
   * they are fetched only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public DownloadManagerHelper_Factory(
      Provider<Context> contextProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public DownloadManagerHelper get() {
    // Each call builds a new DownloadManagerHelper, because this class caches no instance between
    // calls.
    return provideInstance(contextProvider, downloadManagerProvider, preferencesManagerProvider);
  }

  public static DownloadManagerHelper provideInstance(
      Provider<Context> contextProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    // Java evaluates the arguments left to right, so the context is resolved first, then the
    // download manager, then preferences, in the constructor's parameter order.
    return new DownloadManagerHelper(
        contextProvider.get(), downloadManagerProvider.get(), preferencesManagerProvider.get());
  }

  public static DownloadManagerHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new DownloadManagerHelper_Factory(
        contextProvider, downloadManagerProvider, preferencesManagerProvider);
  }

  /**
   * Takes dependencies that are already built, so no provider is touched and the caller supplies
   * every argument.
   */
  public static DownloadManagerHelper newDownloadManagerHelper(
      Context context,
      DownloadManager downloadManager,
      PreferencesManager preferencesManager) {
    return new DownloadManagerHelper(context, downloadManager, preferencesManager);
  }
}
