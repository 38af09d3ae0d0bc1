/*
 * Creates a LowMemoryMonitor from a BaseSchedulerProvider. Each get call asks the wrapped provider
 * for the scheduler provider and passes it to newInstance; create only wraps it.
 */
package app.provider;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class SchedulerProviderFactory implements Factory {
  private final Provider schedulerProvider;

  public SchedulerProviderFactory(Provider schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static SchedulerProviderFactory create(
      Provider schedulerProvider) {
    return new SchedulerProviderFactory(schedulerProvider);
  }

  public static LowMemoryMonitor newInstance(BaseSchedulerProvider schedulerProvider) {
    return new LowMemoryMonitor(schedulerProvider);
  }

  @Override
  public LowMemoryMonitor get() {
    // The cast assumes the provider yields a BaseSchedulerProvider and throws ClassCastException
    // otherwise.
    return newInstance((BaseSchedulerProvider) schedulerProvider.get());
  }
}
