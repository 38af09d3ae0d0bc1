/*
 * Builds a new DatabaseWriter around the database obtained from the held provider each time get is
 * called.
 */
package app.database;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.database.FenrenexDatabase;

public final class DatabaseModule implements Factory<DatabaseWriter> {
    private final Provider databaseProvider;

    public DatabaseModule(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule create(Provider databaseProvider) {
        return new DatabaseModule(databaseProvider);
    }

    /**
     * Static, so a writer can be built from an already resolved database without a module
     * instance.
     */
    public static DatabaseWriter provideDao(FenrenexDatabase database) {
        return new DatabaseWriter(database);
    }

    @Override
    public DatabaseWriter get() {
        // The cast fails if the provider yields something other than FenrenexDatabase.
        return provideDao((FenrenexDatabase) this.databaseProvider.get());
    }
}
