/*
 * Dagger module whose bindings are scoped to DiscoverScreen. It creates the DiscoverService
 * Retrofit interface from the Retrofit instance named "Api". It also binds GetDiscoverContent and
 * ConcertDateStringProvider to the implementations Dagger builds from their constructors.
 */
package com.fenrenex.app.features.discover

import com.fenrenex.app.features.discover.domain.DiscoverService
import com.fenrenex.app.features.discover.domain.GetDiscoverContent
import com.fenrenex.app.features.discover.domain.GetDiscoverContentUseCase
import com.fenrenex.app.features.discover.gch.ConcertDateStringProvider
import com.fenrenex.app.features.discover.gch.ConcertDateStringProviderReal
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
object DiscoverModule {

    @DiscoverScreen
    @Provides
    @JvmStatic
    fun provideDiscoverService(@Named("Api") retrofit: Retrofit): DiscoverService {
        // Retrofit generates the implementation from the annotations declared on DiscoverService.
        return retrofit.create(DiscoverService::class.java)
    }

    /**
     * The injected use case is returned unchanged, so anyone requesting the interface gets
     * GetDiscoverContentUseCase.
     */
    @DiscoverScreen
    @Provides
    @JvmStatic
    fun provideGetDiscoverContent(useCase: GetDiscoverContentUseCase): GetDiscoverContent = useCase

    @DiscoverScreen
    @Provides
    @JvmStatic
    fun provideConcertDateStringProvider(stringProvider: ConcertDateStringProviderReal): ConcertDateStringProvider = stringProvider
}
