/*
 * Produces a DeeplinkHandler by passing a DeepLinkOpener from the provider to the module's
 * provideDeeplinkProvider. get reads and casts the provider value, then calls the static
 * provideCrashReporter, which adds the checkProvidesNotNull guard.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.di.providers.DeepLinkOpener;
import links.DeeplinkHandler;

public final class CrashReporterFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public CrashReporterFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DeeplinkHandler get() {
    // The cast fails with ClassCastException if the provider yields something other than a
    // DeepLinkOpener.
    return provideCrashReporter(component, (DeepLinkOpener) provider.get());
  }

  public static CrashReporterFactory create(AppModule component, Provider provider) {
    return new CrashReporterFactory(component, provider);
  }

  public static DeeplinkHandler provideCrashReporter(AppModule instance,
      DeepLinkOpener opener) {
    return Preconditions.checkProvidesNotNull(instance.provideDeeplinkProvider(opener));
  }
}
