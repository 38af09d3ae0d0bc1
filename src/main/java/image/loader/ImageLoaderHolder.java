/*
 * Keeps one process-wide image loader, created on the first request. getLoader reads the field
 * without locking. It enters the synchronized createLoader only while the field is null, and
 * createLoader checks again, so concurrent first callers share one loader.
 */
package image.loader;

import android.content.Context;

public final class ImageLoaderHolder {
    private static ImageLoader loader;
    public static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    private ImageLoaderHolder() {
    }

    public static final ImageLoader getLoader(Context context) {
        ImageLoader imageLoader = loader;
        return imageLoader == null ? INSTANCE.createLoader(context) : imageLoader;
    }

    private final synchronized ImageLoader createLoader(Context context) {
        ImageLoader imageLoader = loader;
        if (imageLoader != null) {
            return imageLoader;
        }
        context.getApplicationContext();
        ImageLoader create = ImageLoaderFactory.create(context);
        loader = create;
        return create;
    }
}
