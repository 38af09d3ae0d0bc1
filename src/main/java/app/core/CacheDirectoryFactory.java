/*
 * Returns the File that the module's provideFilesDir produces from a Context. get reads the
 * Context from the provider and then calls the static provideCacheDirectory.
 */
package app.core;

import android.content.Context;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import java.io.File;

public final class CacheDirectoryFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public CacheDirectoryFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public File get() {
    return provideCacheDirectory(component, (Context) provider.get());
  }

  public static CacheDirectoryFactory create(AppModule component, Provider provider) {
    return new CacheDirectoryFactory(component, provider);
  }

  /**
   * The directory returned is whatever the module's provideFilesDir picks for the given Context.
   * This method adds only the null guard.
   */
  public static File provideCacheDirectory(AppModule instance, Context context) {
    return Preconditions.checkProvidesNotNull(instance.provideFilesDir(context));
  }
}
