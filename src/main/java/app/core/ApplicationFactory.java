package app.core;

import android.app.Application;

import Gf.c_2;
import Gf.e_2;

/**
 * No provider: every get() asks the module's provideApplication again, and no result is stored
 * here.
 */
public final class ApplicationFactory implements c_2 {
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

  public static Application provideApplication(AppModule instance) {
    return e_2.d(instance.provideApplication());
  }
}
