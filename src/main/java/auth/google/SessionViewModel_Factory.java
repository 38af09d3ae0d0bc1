/*
 * Produces GoogleSignInHelper objects from providers of environment settings and a
 * CrashlyticsTree. The constructor and create only store the two providers. get pulls one value
 * from each and passes them to newInstance, which can also be called directly with ready values.
 */
package auth.google;

import app.dagger.Factory;
import app.dagger.Provider;

import credentials.EnvironmentSettings;

import logging.CrashlyticsTree;

public final class SessionViewModel_Factory implements Factory {
    private final Provider environmentSettingsProvider;
    private final Provider crashlyticsTreeProvider;

    public SessionViewModel_Factory(Provider environmentSettingsProvider, Provider crashlyticsTreeProvider) {
        this.environmentSettingsProvider = environmentSettingsProvider;
        this.crashlyticsTreeProvider = crashlyticsTreeProvider;
    }

    public static SessionViewModel_Factory create(Provider environmentSettingsProvider, Provider crashlyticsTreeProvider) {
        return new SessionViewModel_Factory(environmentSettingsProvider, crashlyticsTreeProvider);
    }

    /**
     * Argument order is the settings first, then the logging tree, matching the helper's
     * constructor.
     */
    public static GoogleSignInHelper newInstance(EnvironmentSettings environmentSettings, CrashlyticsTree crashlyticsTree) {
        return new GoogleSignInHelper(environmentSettings, crashlyticsTree);
    }

    @Override
    public GoogleSignInHelper get() {
        // A provider of the wrong type fails only here, at the cast. Each call builds a new helper.
        return newInstance((EnvironmentSettings) this.environmentSettingsProvider.get(), (CrashlyticsTree) this.crashlyticsTreeProvider.get());
    }
}
