/*
 * Defines callbacks for the stages of an image load: start, key, mapping, size, fetch, decode,
 * bitmap transformation, transition, and the success, error and cancel outcomes. Every callback
 * has an empty default, so an implementation overrides only the stages it cares about.
 * noneListener is an instance that overrides nothing. The nested ListenerFactory chooses a
 * listener for each request, and its noneFactory hands back that same shared instance every time.
 */
package image.loader;

import android.graphics.Bitmap;

import decode.DecodeOutput;
import decode.DecodeSource;

import fetch.FetchOutput;
import fetch.FetchSource;

import request.LoadError;
import request.LoadOptions;
import request.LoadRequest;
import request.LoadSuccess;

import size.TargetSize;

import transition.ImageTransition;

public interface ImageLoaderListener extends LoadRequest.Listener {
    public static final ListenerDefaults holder = ListenerDefaults.INSTANCE;
    /**
     * A single shared instance with every callback left empty, so noneFactory allocates nothing
     * per request.
     */
    public static final ImageLoaderListener noneListener = new ImageLoaderListener() { };

    default void onBitmapDecoded(LoadRequest request, Bitmap bitmap) {
    }

    default void onSizeKnown(LoadRequest request, TargetSize size) {
    }

    @Override
    default void onCancel(LoadRequest request) {
    }

    default void onDecodeStart(LoadRequest request, DecodeSource source, LoadOptions options) {
    }

    @Override
    default void onError(LoadRequest request, LoadError error) {
    }

    default void onFetchStart(LoadRequest request, FetchSource source, LoadOptions options) {
    }

    @Override
    default void onStart(LoadRequest request) {
    }

    @Override
    default void onSuccess(LoadRequest request, LoadSuccess result) {
    }

    default void onTransitionStart(LoadRequest request, ImageTransition transition) {
    }

    /**
     * Receives the decode output together with the same kind of source and options that
     * onDecodeStart gets.
     */
    default void onDecodeEnd(LoadRequest request, DecodeSource source, LoadOptions options, DecodeOutput output) {
    }

    default void onMapStart(LoadRequest request, Object input) {
    }

    default void onMapEnd(LoadRequest request, Object output) {
    }

    default void onKeyEnd(LoadRequest request, String key) {
    }

    default void onBitmapTransformed(LoadRequest request, Bitmap bitmap) {
    }

    /**
     * Receives the fetch output together with the same kind of source and options that
     * onFetchStart gets.
     */
    default void onFetchEnd(LoadRequest request, FetchSource source, LoadOptions options, FetchOutput output) {
    }

    default void onSizeResolved(LoadRequest request, TargetSize size) {
    }

    default void onResolveSizeStart(LoadRequest request) {
    }

    default void onKeyStart(LoadRequest request, Object input) {
    }

    public static final class ListenerDefaults {
        static final ListenerDefaults INSTANCE = new ListenerDefaults();

        private ListenerDefaults() {
        }
    }

    public interface ListenerFactory {
        public static final ListenerFactoryHolder holder = ListenerFactoryHolder.INSTANCE;
        /**
         * Ignores the request and always returns the shared noneListener.
         */
        public static final ListenerFactory noneFactory = request -> noneFor(request);

        private static ImageLoaderListener noneFor(LoadRequest request) {
            return ImageLoaderListener.noneListener;
        }

        ImageLoaderListener create(LoadRequest request);

        public static final class ListenerFactoryHolder {
            static final ListenerFactoryHolder INSTANCE = new ListenerFactoryHolder();

            private ListenerFactoryHolder() {
            }
        }
    }
}
