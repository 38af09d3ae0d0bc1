/*
 * Caches results per id in an injected map and fetches from the remote source only for ids not yet
 * stored.
 */
package com.fenrenex.app.page.composer.compositions.data;

import com.fenrenex.app.page.composer.compositions.CompositionsResult;
import com.fenrenex.app.page.composer.compositions.data.remote.CompositionsResultRemoteDataSource;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CompositionsResultRepository {

  private final CompositionsResultDataSource remoteDataSource;
  private final Map<String, CompositionsResult> cachedCompositions;

  @Inject
  public CompositionsResultRepository(
      CompositionsResultRemoteDataSource remoteDataSource,
      Map<String, CompositionsResult> cachedCompositions) {
    this.cachedCompositions = cachedCompositions;
    if (remoteDataSource == null) {
      throw new IllegalArgumentException("A null data source has been passed in while shouldn't.");
    }
    this.remoteDataSource = remoteDataSource;
  }

  /**
   * Example: a first call for "42" fetches remotely; later calls for "42" get the stored value
   * through Observable.just until clearCompositionsResult empties the map.
   */
  public Observable<CompositionsResult> getCompositionsResult(String id) {
    if (cachedCompositions.containsKey(id)) {
      return Observable.just(cachedCompositions.get(id));
    } else {
      // The map is filled only when this Observable is subscribed and emits; an error stores
      // nothing, and with several emissions the last one wins.
      return remoteDataSource.getCompositionsResult(id).doOnNext(result -> cachedCompositions.put(id, result));
    }
  }

  public void clearCompositionsResult() {
    cachedCompositions.clear();
  }
}
