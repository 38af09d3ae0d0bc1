/*
 * Loads a composer's works straight from the API service with no caching of its own. Every request
 * passes the given id, the fixed LIMIT of 50 as the second argument and null for the last two.
 */
package com.fenrenex.app.features.browse.category.presentation.page.works.data.remote;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsResult;
import com.fenrenex.app.features.browse.category.presentation.page.works.data.CompositionsResultDataSource;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CompositionsResultRemoteDataSource implements CompositionsResultDataSource {

    private final FenrenexAPIService fenrenexAPIService;
    private static final Map<String, CompositionsResult> compositionsResultMap = null;
    private static final int LIMIT = 50;

    @Inject
    public CompositionsResultRemoteDataSource(final FenrenexAPIService fenrenexAPIService) {
        this.fenrenexAPIService = fenrenexAPIService;
    }

    @Override
    public Observable<CompositionsResult> getCompositionsResult(String composerId) {
        // The Observable is returned as the service gives it, so its threading and error behavior
        // are the service's own.
        return fenrenexAPIService.getComposerWorks(composerId, LIMIT, null, null);
    }

    @Override
    public void clearCompositionsResult() {
        if (compositionsResultMap != null) {
            compositionsResultMap.clear();
        }
    }
}
