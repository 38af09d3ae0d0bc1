/*
 * get delegates to the static provideViewModelStoreOwner, which calls the module each time and
 * passes the result through checkProvidesNotNull.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import app.dagger.Factory;
import app.dagger.Preconditions;

/**
 * Needs no provider, because the value comes straight from the module's
 * provideProcessLifecycleOwner, typed as LifecycleOwner.
 */
public final class ViewModelStoreOwnerFactory implements Factory {
  /**
   * This is the only state, and every value comes from this module.
   */
  private final AppModule component;

  public ViewModelStoreOwnerFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public LifecycleOwner get() {
    return provideViewModelStoreOwner(component);
  }

  public static ViewModelStoreOwnerFactory create(AppModule component) {
    return new ViewModelStoreOwnerFactory(component);
  }

  /**
   * Callers that hold the module can use this without building a factory and still get the same
   * null guard.
   */
  public static LifecycleOwner provideViewModelStoreOwner(AppModule instance) {
    return Preconditions.checkProvidesNotNull(instance.provideProcessLifecycleOwner());
  }
}
