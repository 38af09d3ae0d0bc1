/*
 * Supplies a FenrenexDatabase by calling DataModule.provideRoomDatabase with an Application and a
 * PreferencesManager taken from injected providers. The constructor and create only store the
 * module and the two providers. get() asks both providers and the module again on every call, so
 * whether callers share one database depends on what wraps this factory.
 */
package com.fenrenex.app.common.data.di;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import android.app.Application;

import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.database.FenrenexDatabase;

public final class DataModule_ProvideRoomDatabaseFactory implements Factory<FenrenexDatabase> {
    private final DataModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<PreferencesManager> preferencesManagerProvider;

    public DataModule_ProvideRoomDatabaseFactory(DataModule module,
                                                 Provider<Application> applicationProvider,
                                                 Provider<PreferencesManager> preferencesManagerProvider) {
        // These three references are set once and read by every later get() call.
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public FenrenexDatabase get() {
        // Java evaluates arguments left to right, so the Application provider is queried before
        // the PreferencesManager provider.
        return provideRoomDatabase(module, applicationProvider.get(), preferencesManagerProvider.get());
    }

    public static DataModule_ProvideRoomDatabaseFactory create(DataModule module,
                                                               Provider<Application> applicationProvider,
                                                               Provider<PreferencesManager> preferencesManagerProvider) {
        return new DataModule_ProvideRoomDatabaseFactory(module, applicationProvider, preferencesManagerProvider);
    }

    /**
     * The static form lets a caller that already holds the arguments skip the providers; the
     * module's result passes through Preconditions.checkProvidesNotNull before being returned.
     */
    public static FenrenexDatabase provideRoomDatabase(DataModule instance, Application application, PreferencesManager preferencesManager) {
        return Preconditions.checkProvidesNotNull(instance.provideRoomDatabase(application, preferencesManager));
    }
}
