/*
 * Dagger bindings for ad playback and ad data. The player, media source factory and data source
 * factory carry the "Ads" qualifier, so they are kept apart from other unqualified bindings of the
 * same types. Ad media is loaded through an OkHttp client derived from the shared one with an
 * authentication interceptor. The ads service is built from the "Api" Retrofit instance, and a
 * fixed two-hour duration is exposed as "AdsValidity".
 */
package com.fenrenex.app.ads

import android.content.Context

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.network.ForceAuthenticationInterceptor

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import org.threeten.bp.Duration

import retrofit2.Retrofit

@Module
class AdModule {

    private val adValidityDuration = Duration.ofHours(2)

    @Provides
    @Named("Ads")
    fun provideSimpleExoPlayer(@AppContext context: Context): SimpleExoPlayer {
        return SimpleExoPlayer.Builder(context).build()
    }

    @Provides
    @Named("Ads")
    fun provideMediaSourceFactory(
            @Named("Ads") dataSourceFactory: DataSource.Factory
    ): ProgressiveMediaSource.Factory {
        return ProgressiveMediaSource.Factory(dataSourceFactory)
    }

    @Provides
    @Named("Ads")
    fun provideDataSourceFactory(
            okHttpClient: OkHttpClient,
            forceAuthenticationInterceptor: ForceAuthenticationInterceptor
    ): DataSource.Factory {
        // newBuilder keeps the injected client's settings but returns a new client, so the
        // interceptor applies only to ad downloads.
        val okHttpClient = okHttpClient.newBuilder()
                .addInterceptor(forceAuthenticationInterceptor)
                .build()
        // Null passes no user agent to the OkHttp data source.
        return OkHttpDataSourceFactory(okHttpClient, null)
    }

    @Provides
    @Singleton
    fun provideAdsService(
            @Named("Api") retrofit: Retrofit
    ): AdsService = retrofit.create(AdsService::class.java)

    @Provides
    @Named("AdsValidity")
    @Singleton
    fun getAdValidityDuration(): Duration = adValidityDuration
}
