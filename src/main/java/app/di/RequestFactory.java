package app.di;

import app.request.RequestOptions;

public interface RequestFactory {
    /**
     * Builds a TrackSource for one track id and the given request options.
     */
    TrackSource create(String trackId, RequestOptions requestOptions);
}
