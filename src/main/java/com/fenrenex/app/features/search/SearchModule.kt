/*
 * Dagger module that supplies the search screen's dependencies, each created once per
 * @SearchScreen component. It binds implementations to their interfaces (repository, recent-search
 * data source, navigator), builds the search API from the Retrofit named "Api", and takes the
 * recent-search DAO from the app database. The Context given at construction is also exposed as a
 * binding.
 */
package com.fenrenex.app.features.search

import android.content.Context
import com.fenrenex.app.common.data.database.FenrenexDatabase
import com.fenrenex.app.features.search.data.SearchService
import com.fenrenex.app.features.search.data.source.local.RecentSearchDao
import com.fenrenex.app.features.search.data.source.local.RecentSearchDataSource
import com.fenrenex.app.features.search.data.source.local.RecentSearchLocalDataSource
import com.fenrenex.app.features.search.domain.SearchRepository
import com.fenrenex.app.features.search.domain.SearchRepositoryImpl
import com.fenrenex.app.features.search.presentation.SearchNavigator
import com.fenrenex.app.features.search.presentation.SearchNavigatorImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class SearchModule(val context: Context) {

    @SearchScreen
    @Provides
    fun providesContext(): Context = context

    @SearchScreen
    @Provides
    fun provideSearchRepository(repository: SearchRepositoryImpl): SearchRepository = repository

    @SearchScreen
    @Provides
    fun provideSearchService(@Named("Api") retrofit: Retrofit): SearchService {
        return retrofit.create(SearchService::class.java)
    }

    @SearchScreen
    @Provides
    fun provideRecentSearchDatasource(datasource: RecentSearchLocalDataSource): RecentSearchDataSource = datasource

    @SearchScreen
    @Provides
    fun providesRecentSearchDao(database: FenrenexDatabase): RecentSearchDao {
        return database.recentSearchDao()
    }

    @SearchScreen
    @Provides
    fun providesNavigator(navigator: SearchNavigatorImpl): SearchNavigator {
        return navigator
    }
}
