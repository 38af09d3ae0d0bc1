/*
 * Builds a Platform value from a Context by forwarding the provider's Context to the module's
 * providePlatform.
 */
package app.core;

import android.content.Context;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import com.fenrenex.core.util.Platform;

public final class PlatformFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public PlatformFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public Platform get() {
    // The provider read and cast happen on every call, and a non-Context value throws
    // ClassCastException.
    return providePlatform(component, (Context) provider.get());
  }

  public static PlatformFactory create(AppModule component, Provider provider) {
    return new PlatformFactory(component, provider);
  }

  /**
   * Shared by get and by direct callers, so both go through checkProvidesNotNull.
   */
  public static Platform providePlatform(AppModule instance, Context context) {
    return Preconditions.checkProvidesNotNull(instance.providePlatform(context));
  }
}
