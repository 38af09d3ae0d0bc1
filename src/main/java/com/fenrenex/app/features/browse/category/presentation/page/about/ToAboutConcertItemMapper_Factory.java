/*
 * Builds ToAboutConcertItemMapper objects, each given a ConcertDateConverter fetched from the
 * provider when get() is called; create() only stores that provider.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about;

import com.fenrenex.app.features.discover.gch.ConcertDateConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToAboutConcertItemMapper_Factory implements Factory<ToAboutConcertItemMapper> {
  private final Provider<ConcertDateConverter> concertDateConverterProvider;

  public ToAboutConcertItemMapper_Factory(
      Provider<ConcertDateConverter> concertDateConverterProvider) {
    this.concertDateConverterProvider = concertDateConverterProvider;
  }

  @Override
  public ToAboutConcertItemMapper get() {
    // Makes a new mapper on every call. Whether those mappers share one converter depends on how
    // the converter provider is bound.
    return newInstance(concertDateConverterProvider.get());
  }

  public static ToAboutConcertItemMapper_Factory create(
      Provider<ConcertDateConverter> concertDateConverterProvider) {
    return new ToAboutConcertItemMapper_Factory(concertDateConverterProvider);
  }

  public static ToAboutConcertItemMapper newInstance(ConcertDateConverter concertDateConverter) {
    return new ToAboutConcertItemMapper(concertDateConverter);
  }
}
