/*
 * Declares an image loader that runs load requests and exposes its defaults, memory cache and
 * components, together with a builder that assembles one. The builder keeps the application
 * context and starts from library request defaults. At build time it fills in any memory cache,
 * bitmap pool, HTTP client, listener factory or component set that was left unset. The first three
 * are lazy values, so each object is created only when it is first read. The setters return the
 * builder so calls can be chained.
 */
package image.loader;

import android.content.Context;
import android.graphics.Bitmap;

import async.SuspendCallback;

import lang.LazyFactory;
import lang.LazyValue;

import memory.ImageMemoryCache;

import okhttp3.OkHttpClient;

import pool.BitmapPool;

import request.LoadRequest;
import request.RequestDefaults;
import request.RequestHandle;

import util.BitmapPoolFactory;
import util.LoaderDefaults;
import util.LoaderOptions;

public interface ImageLoader {

    public static final class ImageLoaderBuilder {
        private final Context context;
        private RequestDefaults defaults;
        private LazyValue memoryCacheLazy;
        private LazyValue bitmapPoolLazy;
        private LazyValue okHttpLazy;
        private ImageLoaderListener.ListenerFactory listenerFactory;
        private ImageLoaderComponents components;
        private LoaderOptions options;

        public ImageLoaderBuilder(Context context) {
            // Keeps the application context rather than the one passed in, so the loader does not
            // keep a shorter-lived context such as an activity alive.
            this.context = context.getApplicationContext();
            this.defaults = LoaderDefaults.requestDefaults();
            this.memoryCacheLazy = null;
            this.bitmapPoolLazy = null;
            this.okHttpLazy = null;
            this.listenerFactory = null;
            this.components = null;
            this.options = new LoaderOptions(false, false, false, 0, null, 31, null);
        }

        private static final ImageMemoryCache createMemoryCache(ImageLoaderBuilder imageLoaderBuilder) {
            return new ImageMemoryCache.Builder(imageLoaderBuilder.context).build();
        }

        private static final BitmapPool createBitmapPool(ImageLoaderBuilder imageLoaderBuilder) {
            return BitmapPoolFactory.INSTANCE.create(imageLoaderBuilder.context);
        }

        private static final okhttp3.OkHttpClient createOkHttpClient() {
            return new OkHttpClient();
        }

        public final ImageLoaderBuilder bitmapConfig(Bitmap.Config config) {
            // Builds a new defaults object through the copy helper with the given config and
            // stores it in place of the old one, then returns the builder.
            defaults = RequestDefaults.copy$default(this.defaults, null, null, null, null, null, null, config, false, false, null, null, null, null, null, null, 32703, null);
            return this;
        }

        public final ImageLoader build() {
            // Each unset part gets a fallback: lazy creators for the memory cache, bitmap pool and
            // OkHttp client that read this builder's context when first run, the shared no-op
            // listener factory, and a new component set; the options object is passed as is.
            return new RealImageLoader(this.context, this.defaults, this.memoryCacheLazy != null ? this.memoryCacheLazy : LazyFactory.create(() -> createMemoryCache(this)), this.bitmapPoolLazy != null ? this.bitmapPoolLazy : LazyFactory.create(() -> createBitmapPool(this)), this.okHttpLazy != null ? this.okHttpLazy : LazyFactory.create(() -> createOkHttpClient()), this.listenerFactory != null ? this.listenerFactory : ImageLoaderListener.ListenerFactory.noneFactory, this.components != null ? this.components : new ImageLoaderComponents(), this.options, null);
        }

        public final ImageLoaderBuilder components(ImageLoaderComponents components) {
            this.components = components;
            return this;
        }
    }

    Object execute(LoadRequest request, SuspendCallback continuation);

    RequestDefaults getDefaults();

    RequestHandle createRequestDelegate(LoadRequest request);

    ImageMemoryCache getMemoryCache();

    ImageLoaderComponents getComponents();
}
