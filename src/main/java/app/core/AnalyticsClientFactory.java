/*
 * Supplies an Analytics client by fetching an Application and an EnvironmentSettings from two
 * providers and passing both to the module's provideAnalytics. The get method and the static
 * provideAnalyticsClient share one path: get reads the providers and calls provideAnalyticsClient,
 * which calls the module and passes the result through checkProvidesNotNull.
 */
package app.core;

import android.app.Application;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import com.segment.analytics.kotlin.core.Analytics;

import credentials.EnvironmentSettings;

public final class AnalyticsClientFactory implements Factory {
  private final AppModule component;

  private final Provider applicationProvider;

  private final Provider configProvider;

  public AnalyticsClientFactory(AppModule component, Provider applicationProvider,
      Provider configProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Analytics get() {
    // Both providers are read on every call, application first, then config. A provider value of
    // the wrong type fails its cast with ClassCastException.
    return provideAnalyticsClient(component, (Application) applicationProvider.get(), (EnvironmentSettings) configProvider.get());
  }

  public static AnalyticsClientFactory create(AppModule component, Provider applicationProvider,
      Provider configProvider) {
    return new AnalyticsClientFactory(component, applicationProvider, configProvider);
  }

  public static Analytics provideAnalyticsClient(AppModule instance, Application application,
      EnvironmentSettings config) {
    return Preconditions.checkProvidesNotNull(instance.provideAnalytics(application, config));
  }
}
