package app.di.widget;

import app.resources3.ActivityProvider;
import app.dagger.Factory;
import app.dagger.Provider;

/**
 * Each get() creates a new SleepTimerStateRepository and pulls the ActivityProvider afresh; no
 * instance is kept.
 */
public final class WidgetRepositoryFactory implements Factory<SleepTimerStateRepository> {
  private final Provider<ActivityProvider> sourceProvider;

  public WidgetRepositoryFactory(Provider<ActivityProvider> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static WidgetRepositoryFactory create(Provider<ActivityProvider> sourceProvider) {
    return new WidgetRepositoryFactory(sourceProvider);
  }

  public static SleepTimerStateRepository newInstance(ActivityProvider source) {
    return new SleepTimerStateRepository(source);
  }

  @Override
  public SleepTimerStateRepository get() {
    return newInstance(sourceProvider.get());
  }
}
