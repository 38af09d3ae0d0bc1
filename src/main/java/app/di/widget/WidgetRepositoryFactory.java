/*
 * Keeps the single constructor argument of WebEventDispatcher, an ActivityProvider, behind a
 * provider. The dispatcher can then be built on demand by get() or directly by newInstance.
 */
package app.di.widget;

import app.resources3.ActivityProvider;
import app.dagger.Factory;
import app.dagger.Provider;

/**
 * Each get() creates a new WebEventDispatcher and pulls the ActivityProvider afresh; no
 * instance is kept.
 */
public final class WidgetRepositoryFactory implements Factory<WebEventDispatcher> {
  private final Provider<ActivityProvider> activityProviderProvider;

  public WidgetRepositoryFactory(Provider<ActivityProvider> activityProviderProvider) {
    this.activityProviderProvider = activityProviderProvider;
  }

  public static WidgetRepositoryFactory create(Provider<ActivityProvider> activityProviderProvider) {
    return new WidgetRepositoryFactory(activityProviderProvider);
  }

  /**
   * Usable without a factory instance when an ActivityProvider is already at hand.
   */
  public static WebEventDispatcher newInstance(ActivityProvider activityProvider) {
    return new WebEventDispatcher(activityProvider);
  }

  @Override
  public WebEventDispatcher get() {
    return newInstance(activityProviderProvider.get());
  }
}
