/*
 * Supplies a map from String keys to CompositionsResult values, obtained from the module's
 * provideCompositionsResultInMemoryCache$app_release with no dependencies. get() routes through
 * provideInstance to the proxy, which rejects a null map.
 */
package com.fenrenex.app.di.application;

import com.fenrenex.app.page.composer.compositions.CompositionsResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class AppModule_ProvideCompositionsResultInMemoryCache$app_releaseFactory
    implements Factory<Map<String, CompositionsResult>> {
  private final AppModule module;

  public AppModule_ProvideCompositionsResultInMemoryCache$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Map<String, CompositionsResult> get() {
    return provideInstance(module);
  }

  public static Map<String, CompositionsResult> provideInstance(AppModule module) {
    // Nothing here stores the map, so whether repeated requests share one map depends on what the
    // module method returns or on an outer scope.
    return proxyProvideCompositionsResultInMemoryCache$app_release(module);
  }

  public static AppModule_ProvideCompositionsResultInMemoryCache$app_releaseFactory create(
      AppModule module) {
    return new AppModule_ProvideCompositionsResultInMemoryCache$app_releaseFactory(module);
  }

  public static Map<String, CompositionsResult> proxyProvideCompositionsResultInMemoryCache$app_release(
      AppModule instance) {
    // A null map from the module throws a NullPointerException with this message instead of
    // reaching a consumer.
    return Preconditions.checkNotNull(
        instance.provideCompositionsResultInMemoryCache$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
