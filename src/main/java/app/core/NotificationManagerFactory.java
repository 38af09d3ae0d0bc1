package app.core;

import android.app.NotificationManager;
import android.content.Context;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

/**
 * The NotificationManager comes from the module's provideNotificationManager, given the provider's
 * Context.
 */
public final class NotificationManagerFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public NotificationManagerFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public NotificationManager get() {
    // The cast is to Context, so an Application from the provider also works here.
    return provideNotificationManager(component, (Context) provider.get());
  }

  public static NotificationManagerFactory create(AppModule component, f_2 provider) {
    return new NotificationManagerFactory(component, provider);
  }

  public static NotificationManager provideNotificationManager(AppModule instance, Context context) {
    return e_2.d(instance.provideNotificationManager(context));
  }
}
