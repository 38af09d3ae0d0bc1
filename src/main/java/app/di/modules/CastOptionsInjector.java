/*
 * Writes an EnvironmentSettings object into the apiKeysProvider field of a CastOptionsProvider;
 * the abstract class offers only this static setter, no instance needed.
 */
package app.di.modules;

import com.fenrenex.player.systems.cast.CastOptionsProvider;

import credentials.EnvironmentSettings;

import dagger.MembersInjector;

public abstract class CastOptionsInjector implements MembersInjector<CastOptionsProvider> {
  public static void injectApiKeysProvider(CastOptionsProvider instance,
      EnvironmentSettings apiKeysProvider) {
    instance.apiKeysProvider = apiKeysProvider;
  }
}
