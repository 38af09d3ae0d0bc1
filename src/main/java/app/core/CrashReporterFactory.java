package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.di.providers.DeepLinkOpener;
import links.DeeplinkHandler;

/**
 * Returns a DeeplinkHandler that the module's provideDeeplinkProvider builds from a
 * DeepLinkOpener.
 */
public final class CrashReporterFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public CrashReporterFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DeeplinkHandler get() {
    // Nothing is kept: each get() resolves the opener and asks the module again.
    return provideCrashReporter(component, (DeepLinkOpener) provider.get());
  }

  public static CrashReporterFactory create(AppModule component, f_2 provider) {
    return new CrashReporterFactory(component, provider);
  }

  public static DeeplinkHandler provideCrashReporter(AppModule instance,
      DeepLinkOpener opener) {
    return e_2.d(instance.provideDeeplinkProvider(opener));
  }
}
