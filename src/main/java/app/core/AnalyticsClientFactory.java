package app.core;

import android.app.Application;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import com.segment.analytics.kotlin.core.a_2;

import credentials.EnvironmentSettings;

/**
 * Two providers are resolved on every get(): the application first, then the config.
 */
public final class AnalyticsClientFactory implements c_2 {
  private final AppModule component;

  private final f_2 applicationProvider;

  private final f_2 configProvider;

  public AnalyticsClientFactory(AppModule component, f_2 applicationProvider,
      f_2 configProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public a_2 get() {
    // Each provider is cast to a fixed type, so swapping them at create time fails here with
    // ClassCastException rather than at construction.
    return provideAnalyticsClient(component, (Application) applicationProvider.get(), (EnvironmentSettings) configProvider.get());
  }

  public static AnalyticsClientFactory create(AppModule component, f_2 applicationProvider,
      f_2 configProvider) {
    return new AnalyticsClientFactory(component, applicationProvider, configProvider);
  }

  public static a_2 provideAnalyticsClient(AppModule instance, Application application,
      EnvironmentSettings config) {
    return e_2.d(instance.provideAnalytics(application, config));
  }
}
