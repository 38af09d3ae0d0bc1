/*
 * Declares one method creating a TrackSource from a track id and request properties.
 */
package app.di;

import androidx.media3.datasource.HttpDataSource.RequestProperties;

public interface RequestFactory {
    TrackSource create(String trackId, RequestProperties requestOptions);
}
