/*
 * Supplies a SharedPreferences instance by passing a resolved Context to the module's
 * provideSharedPreference. get() resolves the Context on each call, and
 * proxyProvideSharedPreference rejects a null return from the module.
 */
package com.fenrenex.app.featureflags;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagsModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final FeatureFlagsModule module;

  /**
   * The Context is resolved only inside get(), so creating this factory needs no live Context.
   */
  private final Provider<Context> contextProvider;

  public FeatureFlagsModule_ProvideSharedPreferenceFactory(FeatureFlagsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(FeatureFlagsModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched before the module runs, so a failing Context provider prevents
    // provideSharedPreference from being called.
    return proxyProvideSharedPreference(module, contextProvider.get());
  }

  public static FeatureFlagsModule_ProvideSharedPreferenceFactory create(FeatureFlagsModule module,
      Provider<Context> contextProvider) {
    return new FeatureFlagsModule_ProvideSharedPreferenceFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideSharedPreference(FeatureFlagsModule instance,
      Context context) {
    // A null SharedPreferences from the module throws a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.provideSharedPreference(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
