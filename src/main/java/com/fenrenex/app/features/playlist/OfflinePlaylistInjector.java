/*
 * Declares injection into OfflinePlaylistActivity, with a Builder that takes an
 * OfflinePlaylistModule before build() returns the injector.
 */
package com.fenrenex.app.features.playlist;

import di.OfflinePlaylistModule;

public interface OfflinePlaylistInjector {

    void inject(OfflinePlaylistActivity offlinePlaylistActivity);

    interface Builder {

        Builder setModule(OfflinePlaylistModule dataModule);

        OfflinePlaylistInjector build();
    }
}
