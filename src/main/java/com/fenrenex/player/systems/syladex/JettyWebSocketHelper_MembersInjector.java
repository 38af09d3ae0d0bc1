/*
 * A Dagger members injector that fills JettyWebSocketHelper's package-private apiKeysProvider
 * field. injectMembers pulls an EnvironmentSettings from its provider on each call and writes it
 * through the static injectApiKeysProvider, which a component can also call directly.
 */
package com.fenrenex.player.systems.syladex;

import dagger.MembersInjector;

import app.dagger.Provider;

import credentials.EnvironmentSettings;

public final class JettyWebSocketHelper_MembersInjector implements MembersInjector<JettyWebSocketHelper> {
  private final Provider<EnvironmentSettings> apiKeysProvider;

  public JettyWebSocketHelper_MembersInjector(Provider<EnvironmentSettings> apiKeysProvider) {
    this.apiKeysProvider = apiKeysProvider;
  }

  public static MembersInjector<JettyWebSocketHelper> create(
      Provider<EnvironmentSettings> apiKeysProvider) {
    return new JettyWebSocketHelper_MembersInjector(apiKeysProvider);
  }

  @Override
  public void injectMembers(JettyWebSocketHelper instance) {
    injectApiKeysProvider(instance, apiKeysProvider.get());
  }

  public static void injectApiKeysProvider(JettyWebSocketHelper instance,
      EnvironmentSettings apiKeysProvider) {
    // This is a direct field write, so the field must stay non-private and in this package.
    instance.apiKeysProvider = apiKeysProvider;
  }
}
