/*
 * Builds CompositionsResultRepository objects from a provider for the remote data source and a
 * provider for the cache map. get() resolves both, data source first, and passes them to
 * newInstance, while create wraps providers that already exist. The factory holds no instance, so
 * each get() makes a new repository, and any single-instance behavior has to come from whatever
 * calls get().
 */
package com.fenrenex.app.features.browse.category.presentation.page.works.data;

import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsResult;
import com.fenrenex.app.features.browse.category.presentation.page.works.data.remote.CompositionsResultRemoteDataSource;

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

  @Override
  public CompositionsResultRepository get() {
    // Whether each repository receives the same cache map depends on how the map provider is
    // bound, and separate maps would mean separate caches.
    return newInstance(remoteDataSourceProvider.get(), cachedCompositionsProvider.get());
  }

  public static CompositionsResultRepository_Factory create(
      Provider<CompositionsResultRemoteDataSource> remoteDataSourceProvider,
      Provider<Map<String, CompositionsResult>> cachedCompositionsProvider) {
    return new CompositionsResultRepository_Factory(remoteDataSourceProvider, cachedCompositionsProvider);
  }

  public static CompositionsResultRepository newInstance(
      CompositionsResultRemoteDataSource remoteDataSource,
      Map<String, CompositionsResult> cachedCompositions) {
    return new CompositionsResultRepository(remoteDataSource, cachedCompositions);
  }
}
