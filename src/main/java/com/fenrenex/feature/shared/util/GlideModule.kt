/*
 * Sets up Glide for the whole app with a 500 MiB disk cache under the app cache directory, and
 * routes its URL loading through an OkHttp client. That client's network interceptor reports
 * Fastly image URLs that carry neither a width nor a dpr parameter. applyOptions injects
 * analyticsTracker, and the interceptor reads it on each request.
 */
package com.fenrenex.feature.shared.util

import app.device.AnalyticsTracker
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import app.inject2.ModuleInjectorProvider
import errors.ErrorFormatter
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import okhttp3.OkHttpClient
import timber.log.Timber

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

  /**
   * Set by the injector in applyOptions, and read by the network interceptor on every reported
   * request.
   */
  @Inject lateinit var analyticsTracker: AnalyticsTracker

  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    configureNetworkLoader(registry)
  }

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    (context.applicationContext as ModuleInjectorProvider).moduleInjector().injectGlideModule(this)
    configureDiskCache(context, builder)
  }

  private fun configureDiskCache(context: Context, builder: GlideBuilder) {
    // 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an Int before it is widened to
    // Long below.
    val cacheSize = 500 * 1024 * 1024
    val cacheDirectory = File(context.cacheDir, "glide_cache")
    // mkdirs also creates missing parent directories; an existing directory is left as is.
    if (!cacheDirectory.exists()) cacheDirectory.mkdirs()
    builder.setDiskCache(DiskLruCacheFactory(cacheDirectory.absolutePath, cacheSize.toLong()))
  }

  private fun configureNetworkLoader(registry: Registry) {
    val client =
      OkHttpClient.Builder()
        .addNetworkInterceptor { chain ->
          val request = chain.request()
          val url = request.url
          val urlString = url.toString()
          // Only report unsized requests for Fastly images.
          if (urlString.contains("fastly")) {
            // Either parameter counts as a size: "...fastly...?w=300" passes, while
            // "...fastly...?fit=crop" is reported.
            val hasSize = url.queryParameterNames.any { it == "w" || it == "dpr" }
            if (!hasSize) {
              val missingSizeError = IllegalStateException("Image request without a size: $urlString")
              Timber.e("### album cover request without size: ${ErrorFormatter.format(missingSizeError)}}")
              analyticsTracker.trackImageRequestWithoutSize(missingSizeError, urlString)
            }
          }
          // The request goes on unchanged whether or not it was reported, so the check never
          // blocks an image load.
          chain.proceed(request)
        }
        .build()

    // replace drops Glide's default loaders for GlideUrl to InputStream, so URL loads go through
    // this intercepted client.
    registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
  }

  companion object
}
