/*
 * Supplies the bindings for the browse-category scope. These are the Context the module was built
 * with, a BrowseCategoryService created from the Retrofit named "Api", and
 * ConcertDateStringProviderReal as the ConcertDateStringProvider. Each is created at most once per
 * subcomponent instance.
 */
package com.fenrenex.app.features.browse.category

import android.content.Context
import com.fenrenex.app.features.browse.category.data.BrowseCategoryService
import com.fenrenex.app.features.discover.gch.ConcertDateStringProvider
import com.fenrenex.app.features.discover.gch.ConcertDateStringProviderReal
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
data class BrowseCategoryModule(val context: Context) {
    @BrowseCategoryScreen
    @Provides
    fun providesContext(): Context = context

    @BrowseCategoryScreen
    @Provides
    fun provideService(@Named("Api") retrofit: Retrofit): BrowseCategoryService = retrofit.create(BrowseCategoryService::class.java)

    @BrowseCategoryScreen
    @Provides
    fun provideConcertDateStringProvider(stringProvider: ConcertDateStringProviderReal): ConcertDateStringProvider = stringProvider
}
