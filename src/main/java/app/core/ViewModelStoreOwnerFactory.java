package app.core;

import androidx.lifecycle.v_2;

import app.dagger.Factory;
import app.dagger.Preconditions;

/**
 * Needs no provider, because the value comes straight from the module's
 * provideProcessLifecycleOwner, typed as v_2.
 */
public final class ViewModelStoreOwnerFactory implements Factory {
  private final AppModule component;

  public ViewModelStoreOwnerFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public v_2 get() {
    // Asks the module on every get(); no result is stored here.
    return provideViewModelStoreOwner(component);
  }

  public static ViewModelStoreOwnerFactory create(AppModule component) {
    return new ViewModelStoreOwnerFactory(component);
  }

  public static v_2 provideViewModelStoreOwner(AppModule instance) {
    return Preconditions.checkProvidesNotNull(instance.provideProcessLifecycleOwner());
  }
}
