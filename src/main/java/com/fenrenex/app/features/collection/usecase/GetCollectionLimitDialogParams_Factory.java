/*
 * Supplies GetCollectionLimitDialogParams by asking the stored Context provider for a context on
 * every get() and passing it to the constructor. newInstance does the same with a context the
 * caller already has.
 */
package com.fenrenex.app.features.collection.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollectionLimitDialogParams_Factory implements Factory<GetCollectionLimitDialogParams> {
  private final Provider<Context> contextProvider;

  public GetCollectionLimitDialogParams_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here, so each call builds a new GetCollectionLimitDialogParams.
   */
  @Override
  public GetCollectionLimitDialogParams get() {
    return newInstance(contextProvider.get());
  }

  public static GetCollectionLimitDialogParams_Factory create(Provider<Context> contextProvider) {
    return new GetCollectionLimitDialogParams_Factory(contextProvider);
  }

  public static GetCollectionLimitDialogParams newInstance(Context context) {
    return new GetCollectionLimitDialogParams(context);
  }
}
