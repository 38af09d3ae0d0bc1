/*
 * Exposes the GetDiscoverContent type backed by a GetDiscoverContentUseCase. get() fetches the use
 * case from its provider and hands it to DiscoverModule's provideGetDiscoverContent, then returns
 * the result after a null check.
 */
package com.fenrenex.app.features.discover;

import com.fenrenex.app.features.discover.domain.GetDiscoverContent;
import com.fenrenex.app.features.discover.domain.GetDiscoverContentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoverModule_ProvideGetDiscoverContentFactory implements Factory<GetDiscoverContent> {
  private final Provider<GetDiscoverContentUseCase> useCaseProvider;

  public DiscoverModule_ProvideGetDiscoverContentFactory(
      Provider<GetDiscoverContentUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * A use case is requested from the provider on every call. Whether it is the same object each
   * time depends on that provider, and a null result from the module makes checkNotNull throw.
   */
  @Override
  public GetDiscoverContent get() {
    return provideGetDiscoverContent(useCaseProvider.get());
  }

  public static DiscoverModule_ProvideGetDiscoverContentFactory create(
      Provider<GetDiscoverContentUseCase> useCaseProvider) {
    return new DiscoverModule_ProvideGetDiscoverContentFactory(useCaseProvider);
  }

  public static GetDiscoverContent provideGetDiscoverContent(GetDiscoverContentUseCase useCase) {
    return Preconditions.checkNotNull(
        DiscoverModule.INSTANCE.provideGetDiscoverContent(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
