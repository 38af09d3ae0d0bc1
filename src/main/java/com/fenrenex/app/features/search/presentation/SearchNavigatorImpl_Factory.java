/*
 * Builds SearchNavigatorImpl objects from a Context supplied by a provider. get fetches the
 * context anew on each call and passes it to newInstance, which only calls the constructor.
 */
package com.fenrenex.app.features.search.presentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchNavigatorImpl_Factory implements Factory<SearchNavigatorImpl> {
  private final Provider<Context> contextProvider;

  public SearchNavigatorImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchNavigatorImpl get() {
    // Nothing is cached here, so each get returns a separate navigator instance.
    return newInstance(contextProvider.get());
  }

  public static SearchNavigatorImpl_Factory create(Provider<Context> contextProvider) {
    return new SearchNavigatorImpl_Factory(contextProvider);
  }

  public static SearchNavigatorImpl newInstance(Context context) {
    return new SearchNavigatorImpl(context);
  }
}
