package app.core;

import android.content.Context;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import com.fenrenex.core.util.Platform;

/**
 * Platform is built by the module from a Context; the provider is resolved only when get() runs.
 */
public final class PlatformFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public PlatformFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public Platform get() {
    // Each call resolves the provider and asks the module again, since no result is kept.
    return providePlatform(component, (Context) provider.get());
  }

  public static PlatformFactory create(AppModule component, f_2 provider) {
    return new PlatformFactory(component, provider);
  }

  public static Platform providePlatform(AppModule instance, Context context) {
    return e_2.d(instance.providePlatform(context));
  }
}
