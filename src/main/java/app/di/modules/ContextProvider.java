/*
 * Builds a CacheImagesForPlaybackDataUseCase from a Context and a CastContextHolder. get()
 * resolves the context first and then the holder, and hands both to newInstance, producing a new
 * use case on each call; the static newInstance serves callers that already hold both values.
 */
package app.di.modules;

import android.content.Context;

import app.dagger.Factory;
import app.dagger.Provider;

public final class ContextProvider implements Factory<CacheImagesForPlaybackDataUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CastContextHolder> castContextHolderProvider;

  public ContextProvider(Provider<Context> contextProvider,
      Provider<CastContextHolder> castContextHolderProvider) {
    this.contextProvider = contextProvider;
    this.castContextHolderProvider = castContextHolderProvider;
  }

  public static ContextProvider create(Provider<Context> contextProvider,
      Provider<CastContextHolder> castContextHolderProvider) {
    return new ContextProvider(contextProvider, castContextHolderProvider);
  }

  public static CacheImagesForPlaybackDataUseCase newInstance(Context context,
      CastContextHolder castContextHolder) {
    return new CacheImagesForPlaybackDataUseCase(context, castContextHolder);
  }

  @Override
  public CacheImagesForPlaybackDataUseCase get() {
    return newInstance(contextProvider.get(), castContextHolderProvider.get());
  }
}
