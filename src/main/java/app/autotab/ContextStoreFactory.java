/*
 * Supplies AutoTabMediaSource objects to the injection graph. get() reads a Context and a
 * CredentialManager from their providers and hands both to newInstance, which calls the
 * constructor, so every get() yields a separate AutoTabMediaSource.
 */
package app.autotab;

import android.content.Context;
import credentials.CredentialManager;
import app.dagger.Factory;
import app.dagger.Provider;

public final class ContextStoreFactory implements Factory<AutoTabMediaSource> {
  private final Provider<Context> context;

  private final Provider<CredentialManager> config;

  public ContextStoreFactory(Provider<Context> context, Provider<CredentialManager> config) {
    this.context = context;
    this.config = config;
  }

  public static ContextStoreFactory create(Provider<Context> context,
      Provider<CredentialManager> config) {
    return new ContextStoreFactory(context, config);
  }

  /**
   * Static entry point that builds from values the caller already holds, without going through the
   * providers.
   */
  public static AutoTabMediaSource newInstance(Context context, CredentialManager config) {
    return new AutoTabMediaSource(context, config);
  }

  @Override
  public AutoTabMediaSource get() {
    return newInstance(context.get(), config.get());
  }
}
