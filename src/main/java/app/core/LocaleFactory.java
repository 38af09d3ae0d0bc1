/*
 * Derives a Locale from an Application by handing the provider's Application to the module's
 * provideLocale.
 */
package app.core;

import android.app.Application;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import java.util.Locale;

public final class LocaleFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public LocaleFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public Locale get() {
    // Every call asks the provider and module again. The value must be an Application, not just
    // any Context, or the cast throws ClassCastException.
    return provideLocale(component, (Application) provider.get());
  }

  public static LocaleFactory create(AppModule component, Provider provider) {
    return new LocaleFactory(component, provider);
  }

  public static Locale provideLocale(AppModule instance, Application application) {
    return Preconditions.checkProvidesNotNull(instance.provideLocale(application));
  }
}
