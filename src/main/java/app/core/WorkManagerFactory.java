/*
 * Each get reads a Context from the provider, casts it and calls the static provideWorkManager,
 * which forwards to the module and applies checkProvidesNotNull.
 */
package app.core;

import android.content.Context;

import androidx.work.WorkManager;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Yields WorkManager from the module's provideWorkManager, given the provider's Context.
 */
public final class WorkManagerFactory implements Factory {
  private final AppModule component;

  /**
   * Supplies the Context, queried on every get.
   */
  private final Provider provider;

  public WorkManagerFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public WorkManager get() {
    // A value from the provider that is not a Context throws ClassCastException here.
    return provideWorkManager(component, (Context) provider.get());
  }

  public static WorkManagerFactory create(AppModule component, Provider provider) {
    return new WorkManagerFactory(component, provider);
  }

  public static WorkManager provideWorkManager(AppModule instance, Context context) {
    return Preconditions.checkProvidesNotNull(instance.provideWorkManager(context));
  }
}
