/*
 * Supplies an AppVersionHeader straight from NetworkModule.provideAppVersionHeader, with no other
 * inputs. Each get() calls the module again.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;

import app.headers.AppVersionHeader;

public final class NetworkModule_ProvideAppVersionHeaderFactory implements Factory<AppVersionHeader> {
    private final NetworkModule module;

    public NetworkModule_ProvideAppVersionHeaderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public AppVersionHeader get() {
        return provideAppVersionHeader(module);
    }

    public static NetworkModule_ProvideAppVersionHeaderFactory create(NetworkModule module) {
        return new NetworkModule_ProvideAppVersionHeaderFactory(module);
    }

    public static AppVersionHeader provideAppVersionHeader(NetworkModule instance) {
        // With no providers to query, the module is the only source; its result goes through
        // Preconditions.checkProvidesNotNull.
        return Preconditions.checkProvidesNotNull(instance.provideAppVersionHeader());
    }
}
