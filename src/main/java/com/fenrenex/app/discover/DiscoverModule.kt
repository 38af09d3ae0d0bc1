/*
 * Binds GetDiscoverContentUseCase as the GetDiscoverContent implementation for Dagger, with one
 * instance per PerView-scoped component.
 */
package com.fenrenex.app.discover

import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.discover.usecase.GetDiscoverContent
import com.fenrenex.app.discover.usecase.GetDiscoverContentUseCase

import dagger.Binds
import dagger.Module

@Module
abstract class DiscoverModule {
    @PerView
    @Binds
    abstract fun provideGetDiscoverContent(useCase: GetDiscoverContentUseCase): GetDiscoverContent
}
