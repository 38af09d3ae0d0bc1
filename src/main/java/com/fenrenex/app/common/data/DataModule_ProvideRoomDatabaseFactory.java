/*
 * Dagger factory that produces a FenrenexDatabase by delegating to DataModule.provideRoomDatabase.
 * The constructor only stores the module and four providers. Every get() pulls a value from each
 * provider and routes them through the static provideRoomDatabase, which rejects a null result. No
 * instance is cached here, so each get() calls the module again.
 */
package com.fenrenex.app.common.data;

import android.app.Application;
import android.content.Context;

import com.fenrenex.app.common.data.database.FenrenexDatabase;
import com.fenrenex.app.common.data.database.LegacyDownloadManagerHelper;
import com.fenrenex.app.common.data.prefs.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRoomDatabaseFactory implements Factory<FenrenexDatabase> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<LegacyDownloadManagerHelper> downloadManagerHelperProvider;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideRoomDatabaseFactory(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LegacyDownloadManagerHelper> downloadManagerHelperProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FenrenexDatabase get() {
    // Arguments are fetched left to right, application first and context last, before the module
    // method runs, so all four dependencies are obtained on every call.
    return provideRoomDatabase(module, applicationProvider.get(), preferencesManagerProvider.get(), downloadManagerHelperProvider.get(), contextProvider.get());
  }

  /**
   * Equivalent to the constructor, and nothing is resolved until get() is called.
   */
  public static DataModule_ProvideRoomDatabaseFactory create(DataModule module,
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LegacyDownloadManagerHelper> downloadManagerHelperProvider,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideRoomDatabaseFactory(module, applicationProvider, preferencesManagerProvider, downloadManagerHelperProvider, contextProvider);
  }

  public static FenrenexDatabase provideRoomDatabase(DataModule instance,
      Application application, PreferencesManager preferencesManager,
      LegacyDownloadManagerHelper downloadManagerHelper, Context context) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so neither get() nor this method ever returns null.
    return Preconditions.checkNotNull(instance.provideRoomDatabase(application, preferencesManager, downloadManagerHelper, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
