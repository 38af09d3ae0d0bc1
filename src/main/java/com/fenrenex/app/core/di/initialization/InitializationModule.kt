/*
 * Adds DownloadsRepository, bound as Initializable, to the Dagger multibound set that Initializer
 * walks when invoked.
 */
package com.fenrenex.app.core.di.initialization

import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
interface InitializationModule {

    @Binds
    @IntoSet
    fun downloadRepositoryInitializer(downloadsRepository: DownloadsRepository): Initializable
}
