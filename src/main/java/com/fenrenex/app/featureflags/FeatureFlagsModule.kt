/*
 * Supplies the Dagger singletons for feature flags: the API service built from the Retrofit
 * instance qualified "Api", a private SharedPreferences file qualified "FeatureFlagsPrefs", and
 * the repository and data source bindings. Each binding hands out the injected implementation
 * through its interface. The data source implementation takes in these preferences and the
 * DefaultFeatureFlags instance provided here.
 */
package com.fenrenex.app.featureflags

import android.content.Context
import android.content.SharedPreferences

import com.fenrenex.app.R
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.featureflags.data.FeatureFlagsAPIService
import com.fenrenex.app.featureflags.data.FeatureFlagsDataSource
import com.fenrenex.app.featureflags.data.FeatureFlagsDataSourceImpl
import com.fenrenex.app.featureflags.data.FeatureFlagsDataSourceImpl.DefaultFeatureFlags
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.featureflags.data.FeatureFlagsRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class FeatureFlagsModule {

    @Provides
    @Singleton
    fun provideFeatureFlagsApiService(@Named("Api") retrofit: Retrofit): FeatureFlagsAPIService {
        // Retrofit generates the implementation of the interface, using the base URL and client
        // configured on the "Api" instance.
        return retrofit.create(FeatureFlagsAPIService::class.java)
    }

    @Provides
    @Named("FeatureFlagsPrefs")
    @Singleton
    fun provideSharedPreference(@AppContext context: Context): SharedPreferences {
        // The file name comes from a string resource, so changing that resource opens a different
        // file and the stored flags are no longer read.
        return context.getSharedPreferences(
            context.getString(R.string.shared_prefs_feature_flags),
            Context.MODE_PRIVATE
        )
    }

    @Provides
    @Singleton
    fun provideFeatureFlagRepository(repository: FeatureFlagsRepositoryImpl): FeatureFlagsRepository = repository

    @Provides
    @Singleton
    fun provideFeatureFlagsDataSource(dataSource: FeatureFlagsDataSourceImpl): FeatureFlagsDataSource = dataSource

    /**
     * Built with every constructor default; the data source uses these values for any key it has
     * not stored.
     */
    @Provides
    @Singleton
    fun provideDefaultFeatureFlags(): DefaultFeatureFlags = DefaultFeatureFlags()
}
