/*
 * Puts an in-memory, per-composer cache in front of the remote data source. A call for an id
 * already in the map returns the stored result, any other id goes to the remote and is stored as
 * it arrives, and clearing empties the map. The map is the injected instance itself, so anything
 * else holding it shares these entries.
 */
package com.fenrenex.app.features.browse.category.presentation.page.works.data;

import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsResult;
import com.fenrenex.app.features.browse.category.presentation.page.works.data.remote.CompositionsResultRemoteDataSource;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CompositionsResultRepository {

    private final CompositionsResultDataSource remoteDataSource;

    private final Map<String, CompositionsResult> cachedCompositions;

    @Inject
    public CompositionsResultRepository(CompositionsResultRemoteDataSource remoteDataSource,
                                        Map<String, CompositionsResult> cachedCompositionsMap) {
        this.cachedCompositions = cachedCompositionsMap;

        if (remoteDataSource == null) {
            throw new IllegalArgumentException("A null data source has been passed in while shouldn't.");
        }
        this.remoteDataSource = remoteDataSource;
    }

    public Observable<CompositionsResult> getCompositionsResult(final String composerId) {
        // Serve from the in-memory cache when available, otherwise fetch and cache the result
        if (cachedCompositions.containsKey(composerId)) {
            return Observable.just(cachedCompositions.get(composerId));
        }
        // The entry is written only as the stream emits, so an error or an empty completion leaves
        // the id uncached and the next call fetches again.
        return remoteDataSource.getCompositionsResult(composerId)
                .doOnNext(compositionsResult -> cachedCompositions.put(composerId, compositionsResult));
    }

    public void clearCompositionsResult() {
        cachedCompositions.clear();
    }
}
