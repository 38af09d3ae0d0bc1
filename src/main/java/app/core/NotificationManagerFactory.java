/*
 * Obtains a NotificationManager from the module's provideNotificationManager, using a Context read
 * from the provider. get does the read and cast, and provideNotificationManager does the module
 * call and null guard.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class NotificationManagerFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public NotificationManagerFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public NotificationManager get() {
    // No manager is cached here, so each get repeats the provider read and the module call.
    return provideNotificationManager(component, (Context) provider.get());
  }

  public static NotificationManagerFactory create(AppModule component, Provider provider) {
    return new NotificationManagerFactory(component, provider);
  }

  public static NotificationManager provideNotificationManager(AppModule instance, Context context) {
    return Preconditions.checkProvidesNotNull(instance.provideNotificationManager(context));
  }
}
