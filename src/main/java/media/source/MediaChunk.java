package media.source;

import androidx.media3.common.Format;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.Loader;

import java.util.Map;

/**
 * Fields are fixed at construction. Subclasses supply the loading through the Loader.Loadable methods.
 */
public abstract class MediaChunk implements Loader.Loadable {

    /**
     * 包装后的数据源。
     */
    protected final StatsDataSource dataSource;

    /**
     * 要加载的数据。
     */
    public final DataSpec dataSpec;

    public final int trackType;

    public final Format trackFormat;

    public final int trackSelectionReason;

    public final Object trackSelectionData;

    public final long startTimeUs;

    public final long endTimeUs;

    public final long createdAtMs;

    /**
     * @param dataSource The source from which the data should be loaded.
     * @param dataSpec   The data to load.
     * @param trackType  See {@link #trackType}.
     * @param trackFormat   See {@link #trackFormat}.
     * @param trackSelectionReason   See {@link #trackSelectionReason}.
     * @param trackSelectionData     See {@link #trackSelectionData}.
     * @param startTimeUs See {@link #startTimeUs}.
     * @param endTimeUs   See {@link #endTimeUs}.
     */
    public MediaChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            int trackType,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs) {
        // All reads go through this wrapper. Bytes loaded, response headers and the URI below are
        // taken from it.
        this.dataSource = new StatsDataSource(dataSource);
        this.dataSpec = (DataSpec) androidx.media3.common.util.Assertions.checkNotNull(dataSpec);
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Stamped when the chunk is constructed, not when loading starts.
        createdAtMs = androidx.media3.exoplayer.source.LoadEventInfo.getNewId();
    }

    /**
     * 返回结束时间与开始时间之差。
     */
    public final long getDurationUs() {
        // No ordering check is made: an end before the start gives a negative duration.
        return endTimeUs - startTimeUs;
    }

    public final long getBytesLoaded() {
        return dataSource.getBytesRead();
    }

    public final Map getResponseHeaders() {
        return dataSource.getLastResponseHeaders();
    }

    public final Uri getUri() {
        return dataSource.getLastOpenedUri();
    }

}
