/*
 * Builds GeneratePlaybackState objects for Dagger from a single Context provider. get resolves the
 * provider on each call, and newInstance passes the Context to the constructor, so every call
 * yields a new object.
 */
package com.fenrenex.app.core.player.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneratePlaybackState_Factory implements Factory<GeneratePlaybackState> {
  private final Provider<Context> contextProvider;

  public GeneratePlaybackState_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeneratePlaybackState get() {
    return newInstance(contextProvider.get());
  }

  public static GeneratePlaybackState_Factory create(Provider<Context> contextProvider) {
    return new GeneratePlaybackState_Factory(contextProvider);
  }

  public static GeneratePlaybackState newInstance(Context context) {
    return new GeneratePlaybackState(context);
  }
}
