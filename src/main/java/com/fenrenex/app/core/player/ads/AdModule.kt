/*
 * A Dagger module that supplies the ad playback stack. It provides an ExoPlayer qualified "Ads"
 * and a progressive media source factory whose data sources load over OkHttp with the
 * authentication interceptor added. It also provides the Retrofit ads service built from the "Api"
 * Retrofit, and a two-hour duration qualified "AdsValidity". The qualifiers keep these apart from
 * other bindings of the same types.
 */
package com.fenrenex.app.core.player.ads

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.fenrenex.app.common.data.network.ForceAuthenticationInterceptor
import com.fenrenex.app.core.di.view.AppContext
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import org.threeten.bp.Duration
import retrofit2.Retrofit

@Module
class AdModule() {

    /**
     * This value is exposed to the rest of the app only through getAdValidityDuration under the
     * "AdsValidity" name.
     */
    private val adValidityDuration: Duration = Duration.ofHours(2)

    @Provides
    @Named("Ads")
    fun provideSimpleExoPlayer(@AppContext context: Context): SimpleExoPlayer {
        return SimpleExoPlayer.Builder(context).build()
    }

    /** This factory produces MediaSource objects that the player can play */
    @Provides
    @Named("Ads")
    fun provideMediaSourceFactory(
        @Named("Ads") dataSourceFactory: DataSource.Factory
    ): ProgressiveMediaSource.Factory {
        return ProgressiveMediaSource.Factory(dataSourceFactory)
    }

    /**
     * This factory creates DataSource objects (which the media source factory above uses to load the ads).
     */
    @Provides
    @Named("Ads")
    fun provideDataSourceFactory(
        okHttpClient: OkHttpClient,
        forceAuthenticationInterceptor: ForceAuthenticationInterceptor
    ): DataSource.Factory {
        // newBuilder derives a client that shares the base client's connection pool and
        // dispatcher. The interceptor is appended after the existing ones, and the injected client
        // stays unchanged for other users.
        val client = okHttpClient
            .newBuilder()
            .addInterceptor(forceAuthenticationInterceptor)
            .build()
        return OkHttpDataSourceFactory(client, null /* userAgent */)
    }

    @Provides
    @Singleton
    fun provideAdsService(@Named("Api") retrofit: Retrofit): AdsService {
        return retrofit.create(AdsService::class.java)
    }

    @Provides
    @Named("AdsValidity")
    @Singleton
    fun getAdValidityDuration(): Duration = adValidityDuration
}
