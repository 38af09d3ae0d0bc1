package app.di.widget;

import app.resources3.ActivityProvider;
import app.dagger.Factory;
import app.dagger.Provider;

/**
 * Each get() creates a new WebEventDispatcher and pulls the ActivityProvider afresh; no
 * instance is kept.
 */
public final class WidgetRepositoryFactory implements Factory<WebEventDispatcher> {
  private final Provider<ActivityProvider> sourceProvider;

  public WidgetRepositoryFactory(Provider<ActivityProvider> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static WidgetRepositoryFactory create(Provider<ActivityProvider> sourceProvider) {
    return new WidgetRepositoryFactory(sourceProvider);
  }

  public static WebEventDispatcher newInstance(ActivityProvider source) {
    return new WebEventDispatcher(source);
  }

  @Override
  public WebEventDispatcher get() {
    return newInstance(sourceProvider.get());
  }
}
