/*
 * Builds the AppDatabase from a DatabaseConfig: get reads the config from its provider and passes
 * it to AppModule.provideAppDatabase, returning the result through checkNotNullFromProvides.
 */
package app.di2;

import app.database.AppDatabase;
import app.database.DatabaseConfig;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class DbProvider implements Factory<AppDatabase> {
  private final AppModule component;

  private final Provider<DatabaseConfig> provider;

  public DbProvider(AppModule component, Provider<DatabaseConfig> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(component, provider.get());
  }

  public static DbProvider create(AppModule component, Provider<DatabaseConfig> provider) {
    return new DbProvider(component, provider);
  }

  /**
   * This class does not keep the database, so whether repeated get calls share one AppDatabase is
   * up to provideAppDatabase and the config provider.
   */
  public static AppDatabase provideInstance(AppModule component,
      DatabaseConfig databaseConfig) {
    return Preconditions.checkNotNullFromProvides(component.provideAppDatabase(databaseConfig));
  }
}
