package app.di2;

import app.database.PlayerDataSource;
import app.database.PlayerPlaybackDataProvider;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies PlayerPlaybackDataProvider from a PlayerDataSource.
 */
public final class DbSourceProvider implements Factory<PlayerPlaybackDataProvider> {
  private final AppModule component;

  private final Provider<PlayerDataSource> provider;

  public DbSourceProvider(AppModule component, Provider<PlayerDataSource> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public PlayerPlaybackDataProvider get() {
    return provideInstance(component, provider.get());
  }

  public static DbSourceProvider create(AppModule component,
      Provider<PlayerDataSource> provider) {
    return new DbSourceProvider(component, provider);
  }

  /**
   * Static so code holding a PlayerDataSource can call it directly. The module result goes through
   * checkNotNullFromProvides before it is returned.
   */
  public static PlayerPlaybackDataProvider provideInstance(AppModule component,
      PlayerDataSource playerDataSource) {
    return Preconditions.checkNotNullFromProvides(component.providePlayerPlaybackDataProvider(playerDataSource));
  }
}
