package app.core;

import android.content.Context;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import java.io.File;

/**
 * The File is whatever the module's provideFilesDir returns for the provider's Context.
 */
public final class CacheDirectoryFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public CacheDirectoryFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public File get() {
    // Resolved per call; the module is asked again each time, and no File is cached here.
    return provideCacheDirectory(component, (Context) provider.get());
  }

  public static CacheDirectoryFactory create(AppModule component, f_2 provider) {
    return new CacheDirectoryFactory(component, provider);
  }

  public static File provideCacheDirectory(AppModule instance, Context context) {
    return e_2.d(instance.provideFilesDir(context));
  }
}
