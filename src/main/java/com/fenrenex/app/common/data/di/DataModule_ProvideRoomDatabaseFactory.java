package com.fenrenex.app.common.data.di;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import android.app.Application;

import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.database.FenrenexDatabase;

/**
 * Holds no database itself. Every get() resolves the application and preferences manager again and
 * calls the module's provideRoomDatabase.
 */
public final class DataModule_ProvideRoomDatabaseFactory implements c_2<FenrenexDatabase> {
    private final DataModule module;
    private final f_2<Application> applicationProvider;
    private final f_2<PreferencesManager> preferencesManagerProvider;

    public DataModule_ProvideRoomDatabaseFactory(DataModule module,
                                                 f_2<Application> applicationProvider,
                                                 f_2<PreferencesManager> preferencesManagerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public FenrenexDatabase get() {
        // Dependencies are resolved in parameter order, application first.
        return provideRoomDatabase(module, applicationProvider.get(), preferencesManagerProvider.get());
    }

    public static DataModule_ProvideRoomDatabaseFactory create(DataModule module,
                                                               f_2<Application> applicationProvider,
                                                               f_2<PreferencesManager> preferencesManagerProvider) {
        return new DataModule_ProvideRoomDatabaseFactory(module, applicationProvider, preferencesManagerProvider);
    }

    /**
     * Static form of get() for callers that already hold both dependencies. Argument order follows
     * the module method.
     */
    public static FenrenexDatabase provideRoomDatabase(DataModule instance, Application application, PreferencesManager preferencesManager) {
        return e_2.d(instance.provideRoomDatabase(application, preferencesManager));
    }
}
