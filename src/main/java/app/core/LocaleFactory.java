package app.core;

import android.app.Application;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import java.util.Locale;

/**
 * The Locale comes from an Application, not a plain Context, so the provider must yield an
 * Application.
 */
public final class LocaleFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public LocaleFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public Locale get() {
    // No caching in this factory; every get() asks the module for the Locale again.
    return provideLocale(component, (Application) provider.get());
  }

  public static LocaleFactory create(AppModule component, f_2 provider) {
    return new LocaleFactory(component, provider);
  }

  public static Locale provideLocale(AppModule instance, Application application) {
    return e_2.d(instance.provideLocale(application));
  }
}
