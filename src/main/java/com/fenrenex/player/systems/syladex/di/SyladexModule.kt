/*
 * Builds a Retrofit for the Syladex backend from the environment's backend URL, the shared Gson
 * and a client carrying the error interceptor. provideSyladexRestApi then creates SyladexApi from
 * that Retrofit.
 */
package com.fenrenex.player.systems.syladex.di

import retrofit2.converter.gson.GsonConverterFactory as ConverterFactory
import com.google.gson.Gson
import com.fenrenex.core.env.Environment
import com.fenrenex.network.errors.ErrorInterceptor
import com.fenrenex.player.systems.syladex.data.SyladexApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object SyladexModule {

  fun provideSyladexRestApi(retrofit: Retrofit): SyladexApi = retrofit.create(SyladexApi::class.java)

  fun provideSyladexRestApiRetrofit(okHttpClient: OkHttpClient,
                                  errorInterceptor: ErrorInterceptor,
                                  gson: Gson,
                                  environment: Environment): Retrofit {
    return Retrofit.Builder()
        .baseUrl(environment.baseBackendUrl)
        .addConverterFactory(ConverterFactory.create(gson))
        .client(okHttpClient.newBuilder()
            .addInterceptor(errorInterceptor)
            .build())
        .build()
  }
}
