/*
 * Dagger module that wires up the feature-flags layer. It builds the API service from the Retrofit
 * bound as "Api", opens a private preferences file, binds the repository and data source
 * interfaces to their injected implementations, and supplies one shared set of default flag
 * values. Every provider here is singleton-scoped, so all consumers in the component get the same
 * instance.
 */
package com.fenrenex.app.common.data.featureflags

import android.content.Context
import android.content.SharedPreferences
import com.fenrenex.app.R
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsAPIService
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSource
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSourceImpl
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepositoryImpl
import com.fenrenex.app.core.di.view.AppContext
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class FeatureFlagsModule {

    @Singleton
    @Provides
    fun provideFeatureFlagsApiService(
        @Named("Api") retrofit: Retrofit
    ): FeatureFlagsAPIService {
        // Retrofit generates the implementation from the interface's annotations, so the base URL
        // and converters come from whichever Retrofit is bound under the "Api" name.
        return retrofit.create(FeatureFlagsAPIService::class.java)
    }

    @Provides
    @Named("FeatureFlagsPrefs")
    @Singleton
    fun provideSharedPreference(@AppContext context: Context): SharedPreferences {
        // Consumers must ask for this instance with @Named("FeatureFlagsPrefs"). MODE_PRIVATE
        // keeps the file readable only by this app.
        return context.getSharedPreferences(context.getString(R.string.shared_prefs_feature_flags), Context.MODE_PRIVATE)
    }
    
    @Singleton
    @Provides
    fun provideFeatureFlagRepository(repository: FeatureFlagsRepositoryImpl): FeatureFlagsRepository {
        return repository
    }

    @Singleton
    @Provides
    fun provideFeatureFlagsDataSource(dataSource: FeatureFlagsDataSourceImpl): FeatureFlagsDataSource {
        return dataSource
    }

    /**
     * Ensures that a single instance of [FeatureFlagsDataSourceImpl.DefaultFeatureFlags] is used by other modules.
     *
     * @return default values for the feature flags used in the app.
     */
    @Provides
    @Singleton
    fun provideDefaultFeatureFlags(): FeatureFlagsDataSourceImpl.DefaultFeatureFlags =
        FeatureFlagsDataSourceImpl.DefaultFeatureFlags()

}
