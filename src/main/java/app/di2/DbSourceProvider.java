/*
 * Takes a PlayerDataSource from its provider on each get and gives it to
 * AppModule.providePlayerPlaybackDataProvider, which returns a PlayerPlaybackDataProvider.
 * checkNotNullFromProvides sees that result before it is returned.
 */
package app.di2;

import app.database.PlayerDataSource;
import app.database.PlayerPlaybackDataProvider;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class DbSourceProvider implements Factory<PlayerPlaybackDataProvider> {
  private final AppModule module;

  /**
   * Read afresh on every get; this class holds no instance between calls.
   */
  private final Provider<PlayerDataSource> playerDataSourceProvider;

  public DbSourceProvider(AppModule module, Provider<PlayerDataSource> playerDataSourceProvider) {
    this.module = module;
    this.playerDataSourceProvider = playerDataSourceProvider;
  }

  @Override
  public PlayerPlaybackDataProvider get() {
    return provideInstance(module, playerDataSourceProvider.get());
  }

  public static DbSourceProvider create(AppModule module,
      Provider<PlayerDataSource> playerDataSourceProvider) {
    return new DbSourceProvider(module, playerDataSourceProvider);
  }

  /**
   * A null data source is passed to the module unchanged; only the return value is checked.
   */
  public static PlayerPlaybackDataProvider provideInstance(AppModule module,
      PlayerDataSource playerDataSource) {
    return Preconditions.checkNotNullFromProvides(module.providePlayerPlaybackDataProvider(playerDataSource));
  }
}
