/*
 * Produces a String by passing a Context from the provider to the module's provideAndroidId, then
 * checking the result with checkProvidesNotNull.
 */
package app.core;

import android.content.Context;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class AppVersionFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public AppVersionFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public String get() {
    // The Context is read from the provider on each call, and this class keeps no cached String.
    return provideAppVersion(component, (Context) provider.get());
  }

  public static AppVersionFactory create(AppModule component, Provider provider) {
    return new AppVersionFactory(component, provider);
  }

  public static String provideAppVersion(AppModule instance, Context context) {
    return Preconditions.checkProvidesNotNull(instance.provideAndroidId(context));
  }
}
