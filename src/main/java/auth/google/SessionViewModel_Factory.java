package auth.google;

import app.dagger.Factory;
import app.dagger.Provider;

import credentials.EnvironmentSettings;

import logging.CrashlyticsTree;

public final class SessionViewModel_Factory implements Factory {
    private final Provider sessionProvider;
    private final Provider storeProvider;

    public SessionViewModel_Factory(Provider provider, Provider provider2) {
        this.sessionProvider = provider;
        this.storeProvider = provider2;
    }

    public static SessionViewModel_Factory create(Provider provider, Provider provider2) {
        return new SessionViewModel_Factory(provider, provider2);
    }

    public static GoogleSignInHelper newInstance(EnvironmentSettings environmentSettings, CrashlyticsTree crashlyticsTree) {
        return new GoogleSignInHelper(environmentSettings, crashlyticsTree);
    }

    @Override
    public GoogleSignInHelper get() {
        // sessionProvider must yield EnvironmentSettings and storeProvider a CrashlyticsTree; a
        // wrong type fails only here, at the cast. Each call builds a new helper.
        return newInstance((EnvironmentSettings) this.sessionProvider.get(), (CrashlyticsTree) this.storeProvider.get());
    }
}
