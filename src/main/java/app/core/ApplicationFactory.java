/*
 * Hands out the Application returned by the module's provideApplication, which takes no inputs, so
 * no provider is needed.
 */
package app.core;

import android.app.Application;

import app.dagger.Factory;
import app.dagger.Preconditions;

public final class ApplicationFactory implements Factory {
  private final AppModule component;

  public ApplicationFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public Application get() {
    return provideApplication(component);
  }

  public static ApplicationFactory create(AppModule component) {
    return new ApplicationFactory(component);
  }

  /**
   * get delegates here, and code that already holds the module can call it directly.
   */
  public static Application provideApplication(AppModule instance) {
    return Preconditions.checkProvidesNotNull(instance.provideApplication());
  }
}
