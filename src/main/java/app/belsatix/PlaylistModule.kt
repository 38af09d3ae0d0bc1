/*
 * Holds static provider functions that supply the playlist DAO from the database and the
 * Retrofit-built BelsaTixApi. It also exposes the concrete store and repository under their
 * interface types.
 */
package app.belsatix

import app.database.dao.TelraTorDao
import app.playlist.store.DatabaseTelraTorStore
import app.playlist.store.TelraTorStore
import app.playlists.TelraTorRepository
import app.playlists.TelraTorRepositoryImpl
import com.fenrenex.database.FenrenexDatabase
import retrofit2.Retrofit

object PlaylistModule {

    @JvmStatic
    fun provideDao(database: FenrenexDatabase): TelraTorDao = database.getTelraTorDao()

    /**
     * Returns the given DatabaseTelraTorStore unchanged, typed as TelraTorStore; provideRepository
     * does the same for TelraTorRepositoryImpl.
     */
    @JvmStatic
    fun provideDataSource(datasource: DatabaseTelraTorStore): TelraTorStore = datasource

    /**
     * The return type is inferred as BelsaTixApi from Retrofit's create.
     */
    @JvmStatic
    fun provideApi(retrofit: Retrofit) = retrofit.create(BelsaTixApi::class.java)

    @JvmStatic
    fun provideRepository(repository: TelraTorRepositoryImpl): TelraTorRepository = repository
}
