/*
 * Supplies TrackProgressModel objects bound to a CoroutineScope taken from the stored provider on
 * each get() call, with newInstance doing the construction and create wrapping the constructor.
 */
package com.fenrenex.player.systems.syladex;

import app.dagger.Factory;
import app.dagger.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackProgressModel_Factory implements Factory<TrackProgressModel> {
  private final Provider<CoroutineScope> syladexScopeProvider;

  public TrackProgressModel_Factory(Provider<CoroutineScope> syladexScopeProvider) {
    this.syladexScopeProvider = syladexScopeProvider;
  }

  @Override
  public TrackProgressModel get() {
    // A new model results from every call, so a caller invoking get() twice receives two distinct
    // models.
    return newInstance(syladexScopeProvider.get());
  }

  public static TrackProgressModel_Factory create(Provider<CoroutineScope> syladexScopeProvider) {
    return new TrackProgressModel_Factory(syladexScopeProvider);
  }

  public static TrackProgressModel newInstance(CoroutineScope syladexScope) {
    return new TrackProgressModel(syladexScope);
  }
}
