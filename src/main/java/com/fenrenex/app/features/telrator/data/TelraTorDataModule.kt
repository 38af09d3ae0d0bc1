/*
 * Dagger module for the TelraTor data layer. It builds the Retrofit service from the client
 * qualified as "Api" and takes the DAO from the app database. It also binds the real repository
 * and local data source implementations to their interfaces. All four bindings are singletons, so
 * the whole component shares one service, DAO, repository and data source instance.
 */
package com.fenrenex.app.features.telrator.data

import com.fenrenex.app.common.data.database.FenrenexDatabase
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDao
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDataSource
import com.fenrenex.app.features.telrator.data.localsource.TelraTorLocalDataSourceReal
import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.domain.TelraTorRepositoryReal
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object TelraTorDataModule {

    @JvmStatic
    @Singleton
    @Provides
    fun provideTelraTorService(@Named("Api") retrofit: Retrofit): TelraTorService = retrofit.create(TelraTorService::class.java)

    @JvmStatic
    @Singleton
    @Provides
    fun provideDao(database: FenrenexDatabase): TelraTorDao = database.telraTorDao()

    @JvmStatic
    @Singleton
    @Provides
    fun provideRepository(repository: TelraTorRepositoryReal): TelraTorRepository = repository

    @JvmStatic
    @Singleton
    @Provides
    fun provideLocalDataSource(datasource: TelraTorLocalDataSourceReal): TelraTorDataSource = datasource

}
