/*
 * Builds CompositionsResultRepository from a remote data source and the map used as its result
 * cache. create wraps the two providers for later use, get builds from them on demand, and
 * newCompositionsResultRepository builds from values already in hand.
 */
package com.fenrenex.app.page.composer.compositions.data;

import com.fenrenex.app.page.composer.compositions.CompositionsResult;
import com.fenrenex.app.page.composer.compositions.data.remote.CompositionsResultRemoteDataSource;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class CompositionsResultRepository_Factory implements Factory<CompositionsResultRepository> {
  private final Provider<CompositionsResultRemoteDataSource> remoteDataSourceProvider;

  private final Provider<Map<String, CompositionsResult>> cachedCompositionsProvider;

  public CompositionsResultRepository_Factory(
      Provider<CompositionsResultRemoteDataSource> remoteDataSourceProvider,
      Provider<Map<String, CompositionsResult>> cachedCompositionsProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.cachedCompositionsProvider = cachedCompositionsProvider;
  }

  /**
   * Each call asks both providers again and constructs a separate repository around whatever map
   * the cache provider returns.
   */
  @Override
  public CompositionsResultRepository get() {
    return provideInstance(remoteDataSourceProvider, cachedCompositionsProvider);
  }

  /**
   * A null remote data source from the provider makes the repository constructor throw
   * IllegalArgumentException here; the map is passed on as is.
   */
  public static CompositionsResultRepository provideInstance(
      Provider<CompositionsResultRemoteDataSource> remoteDataSourceProvider,
      Provider<Map<String, CompositionsResult>> cachedCompositionsProvider) {
    return new CompositionsResultRepository(remoteDataSourceProvider.get(), cachedCompositionsProvider.get());
  }

  public static CompositionsResultRepository_Factory create(
      Provider<CompositionsResultRemoteDataSource> remoteDataSourceProvider,
      Provider<Map<String, CompositionsResult>> cachedCompositionsProvider) {
    return new CompositionsResultRepository_Factory(remoteDataSourceProvider, cachedCompositionsProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static CompositionsResultRepository newCompositionsResultRepository(
      CompositionsResultRemoteDataSource remoteDataSource,
      Map<String, CompositionsResult> cachedCompositions) {
    return new CompositionsResultRepository(remoteDataSource, cachedCompositions);
  }
}
