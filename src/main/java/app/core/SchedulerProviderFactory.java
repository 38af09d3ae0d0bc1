/*
 * Supplies the BaseSchedulerProvider returned by the module's provideSchedulerProvider. Since that
 * method takes no arguments, only the module is stored.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class SchedulerProviderFactory implements Factory {
  private final AppModule component;

  public SchedulerProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public BaseSchedulerProvider get() {
    return provideSchedulerProvider(component);
  }

  public static SchedulerProviderFactory create(AppModule component) {
    return new SchedulerProviderFactory(component);
  }

  /**
   * This is the single path for get and for direct callers, so the checkProvidesNotNull guard
   * applies to both.
   */
  public static BaseSchedulerProvider provideSchedulerProvider(AppModule instance) {
    return Preconditions.checkProvidesNotNull(instance.provideSchedulerProvider());
  }
}
