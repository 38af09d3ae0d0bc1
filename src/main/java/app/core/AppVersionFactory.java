package app.core;

import android.content.Context;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

/**
 * The String is the result of the module's provideAndroidId, called with the provider's Context.
 */
public final class AppVersionFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public AppVersionFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public String get() {
    // Any Context, an Application included, passes this cast.
    return provideAppVersion(component, (Context) provider.get());
  }

  public static AppVersionFactory create(AppModule component, f_2 provider) {
    return new AppVersionFactory(component, provider);
  }

  public static String provideAppVersion(AppModule instance, Context context) {
    return e_2.d(instance.provideAndroidId(context));
  }
}
