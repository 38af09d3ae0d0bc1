/*
 * Builds the shared networking stack. One OkHttp client carries the authentication, logging and
 * Stetho interceptors. A Retrofit instance built over it adds error interception, Gson conversion
 * and RxJava2 support. Every API interface is created from the Retrofit passed in, so they all
 * share its base URL, converter, call adapter and interceptors. The app version header value is
 * derived once from the version string.
 */
package com.fenrenex.app.common.data.network

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as CallAdapterFactory

import retrofit2.converter.gson.GsonConverterFactory as ConverterFactory

import android.content.Context

import app.network.AuthHeaderInterceptor
import app.player2.PlayerApi

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import api.AdsApi
import app.belsatix.BelsaTixApi
import featureflags.FeatureFlagsApi
import app.config.AppConfigApi
import app.social.SocialLoginApi
import com.fenrenex.account.user.data.api.UserApi
import data.util.GsonFactory
import com.fenrenex.core.env.Environment
import com.fenrenex.network.errors.ErrorInterceptor

import app.network.account.NewAccountApi

import playback.PlaybackApi
import playback.SessionManager

import app.headers.AppVersionHeader

import network.api.FavoritesApi
import network.api.MoodApi
import network.api.PlaylistMetadataApi
import network.api.RadioApi
import network.api.RecentlyPlayedApi
import network.api.RecordingMetadataApi

import com.fenrenex.app.features.browse.category.presentation.page.works.data.remote.CompositionsResultRemoteDataSource

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import search.remote.SearchApi
import com.fenrenex.app.features.search.data.model.registerSearchResultDeserializer

open class NetworkModule {

    /**
     * The regex keeps only the leading major.minor.patch numbers: 3.22.0 gives 3.22.0, and
     * 3.22.0-beta would also give 3.22.0, while a string without three dotted numbers yields
     * unknown. Because it is lazy, it is computed once per module instance, on first use.
     */
    private val appVersionHeaderValue: String by lazy {
        val versionName = "3.22.0"
        val res = Regex("(\\d+)\\.(\\d+)\\.(\\d+).*").find(versionName)
        res?.destructured?.let { (major, minor, patch) -> "$major.$minor.$patch" } ?: "unknown"
    }

    @JvmName("provideHttpClient\$app_release")
    internal fun provideHttpClient(serviceInterceptor: AuthHeaderInterceptor): OkHttpClient {
        // Application interceptors run in the order they are added, so the auth interceptor sees
        // each request first. Stetho is added as a network interceptor and so sees requests as
        // they are sent on the wire.
        return OkHttpClient
            .Builder()
            .addInterceptor(serviceInterceptor)
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Level NONE means this logging interceptor writes nothing.
                level = HttpLoggingInterceptor.Level.NONE
            })
            .addNetworkInterceptor(StethoInterceptor())
            .build()
    }

    open fun provideApiService(apiRetrofit: Retrofit): FenrenexAPIService =
        apiRetrofit.create(FenrenexAPIService::class.java)

    open fun provideApiRetrofit(
        okHttpClient: OkHttpClient,
        errorInterceptor: ErrorInterceptor,
        gson: Gson,
        environment: Environment,
        context: Context
    ): Retrofit {
        // newBuilder shares the base client's connection pool and dispatcher but appends the error
        // interceptor last among the application interceptors. It is therefore nearest the network
        // and handles responses before the auth and logging interceptors do. Only calls made
        // through this Retrofit get that error handling.
        return Retrofit.Builder()
            .baseUrl(environment.baseBackendUrl)
            .addConverterFactory(ConverterFactory.create(gson))
            .addCallAdapterFactory(CallAdapterFactory.create())
            .client(okHttpClient.newBuilder().addInterceptor(errorInterceptor).build())
            .build()
    }

    @JvmName("provideCompositionsResultDataSource\$app_release")
    internal fun provideCompositionsResultDataSource(fenrenexAPIService: FenrenexAPIService) =
        CompositionsResultRemoteDataSource(fenrenexAPIService)

    // The search results' mixed kinds (top hits, popular searches) are read by their concrete types.
    fun provideGson(): Gson = GsonFactory().createGson().newBuilder().registerSearchResultDeserializer().create()

    /**
     * Each create call builds a new proxy implementing the interface, and none of them are cached
     * here.
     */
    fun provideUserApi(retrofit: Retrofit): UserApi =
        retrofit.create(UserApi::class.java)

    fun provideAppConfigApi(retrofit: Retrofit): AppConfigApi =
        retrofit.create(AppConfigApi::class.java)

    fun provideAdsApi(retrofit: Retrofit): AdsApi =
        retrofit.create(AdsApi::class.java)

    fun provideSocialLoginApi(retrofit: Retrofit): SocialLoginApi =
        retrofit.create(SocialLoginApi::class.java)

    fun provideFeatureFlagsApi(retrofit: Retrofit): FeatureFlagsApi =
        retrofit.create(FeatureFlagsApi::class.java)

    fun provideBelsaTixApi(retrofit: Retrofit): BelsaTixApi =
        retrofit.create(BelsaTixApi::class.java)

    fun provideSearchApi(retrofit: Retrofit): SearchApi =
        retrofit.create(SearchApi::class.java)

    /**
     * Returns a new header object on every call, named X-Client-Version and carrying the parsed
     * version.
     */
    fun provideAppVersionHeader() = AppVersionHeader(
        "X-Client-Version",
        appVersionHeaderValue
    )

    fun provideFavoritesApi(retrofit: Retrofit): FavoritesApi =
        retrofit.create(FavoritesApi::class.java)

    fun provideMoodsApi(retrofit: Retrofit): MoodApi =
        retrofit.create(MoodApi::class.java)

    fun providePlaybackApi(retrofit: Retrofit): PlaybackApi =
        retrofit.create(PlaybackApi::class.java)

    fun provideTrackingApi(retrofit: Retrofit): SessionManager =
        retrofit.create(SessionManager::class.java)

    fun providePlaylistApi(retrofit: Retrofit): PlaylistMetadataApi =
        retrofit.create(PlaylistMetadataApi::class.java)

    fun provideRadioApi(retrofit: Retrofit): RadioApi =
        retrofit.create(RadioApi::class.java)

    fun provideRecentlyPlayedApi(retrofit: Retrofit): RecentlyPlayedApi =
        retrofit.create(RecentlyPlayedApi::class.java)

    fun providePlayerApi(retrofit: Retrofit): PlayerApi =
        retrofit.create(PlayerApi::class.java)

    fun provideRecordingApi(retrofit: Retrofit): RecordingMetadataApi =
        retrofit.create(RecordingMetadataApi::class.java)

    fun provideAccountApi(retrofit: Retrofit): AccountApi =
        retrofit.create(AccountApi::class.java)

    fun provideNewAccountApi(retrofit: Retrofit): NewAccountApi =
        retrofit.create(NewAccountApi::class.java)
}
