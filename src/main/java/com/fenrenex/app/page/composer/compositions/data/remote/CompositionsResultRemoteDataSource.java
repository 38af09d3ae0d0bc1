/*
 * Fetches a composer's compositions straight from the API service on every call, passing a fixed
 * limit of 50.
 */
package com.fenrenex.app.page.composer.compositions.data.remote;

import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.page.composer.compositions.CompositionsResult;
import com.fenrenex.app.page.composer.compositions.data.CompositionsResultDataSource;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CompositionsResultRemoteDataSource implements CompositionsResultDataSource {

  private static final int LIMIT = 50;

  private final FenrenexAPIService fenrenexAPIService;

  /**
   * Static, so a single map is shared by every instance of this class; clearCompositionsResult
   * empties it.
   */
  private static final Map<String, CompositionsResult> compositionsResultMap = new HashMap<>();

  @Inject
  public CompositionsResultRemoteDataSource(FenrenexAPIService fenrenexAPIService) {
    this.fenrenexAPIService = fenrenexAPIService;
  }

  @Override
  public Observable<CompositionsResult> getCompositionsResult(String id) {
    // Nothing is stored here; the last two arguments go to the service as null.
    return fenrenexAPIService.getComposerWorks(id, LIMIT, null, null);
  }

  @Override
  public void clearCompositionsResult() {
    compositionsResultMap.clear();
  }
}
