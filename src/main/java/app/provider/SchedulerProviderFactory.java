package app.provider;

import Gf.c_2;
import Gf.f_2;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Each get() call builds a new LowMemoryMonitor from a freshly fetched scheduler provider; nothing
 * is cached.
 */
public final class SchedulerProviderFactory implements c_2 {
  private final f_2 schedulerProvider;

  public SchedulerProviderFactory(f_2 schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static SchedulerProviderFactory create(
      f_2 schedulerProvider) {
    return new SchedulerProviderFactory(schedulerProvider);
  }

  public static LowMemoryMonitor newInstance(BaseSchedulerProvider schedulerProvider) {
    return new LowMemoryMonitor(schedulerProvider);
  }

  @Override
  public LowMemoryMonitor get() {
    // The cast throws ClassCastException if the provider yields another type.
    return newInstance((BaseSchedulerProvider) schedulerProvider.get());
  }
}
