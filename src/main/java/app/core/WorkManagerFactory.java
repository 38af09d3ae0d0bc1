package app.core;

import android.content.Context;

import androidx.work.E_2;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

/**
 * Yields E_2 from the module's provideWorkManager, given the provider's Context.
 */
public final class WorkManagerFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public WorkManagerFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public E_2 get() {
    // No result is kept, so each get() resolves the Context and asks the module again.
    return provideWorkManager(component, (Context) provider.get());
  }

  public static WorkManagerFactory create(AppModule component, f_2 provider) {
    return new WorkManagerFactory(component, provider);
  }

  public static E_2 provideWorkManager(AppModule instance, Context context) {
    return e_2.d(instance.provideWorkManager(context));
  }
}
