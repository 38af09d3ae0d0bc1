package media.source;

import H2.s_2;

import M2.f_2;
import M2.j_2;
import M2.w_2;

import android.net.Uri;

import d3.m_2;

import java.util.Map;

/**
 * Fields are fixed at construction. Subclasses supply the loading through the m_2.e_2 methods.
 */
public abstract class MediaChunk implements m_2.e_2 {

    /**
     * 包装后的数据源。
     */
    protected final w_2 dataSource;

    /**
     * 要加载的数据。
     */
    public final j_2 dataSpec;

    public final int trackType;

    public final s_2 trackFormat;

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
            f_2 dataSource,
            j_2 dataSpec,
            int trackType,
            s_2 trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs) {
        // All reads go through this wrapper. Bytes loaded, response headers and the URI below are
        // taken from it.
        this.dataSource = new w_2(dataSource);
        this.dataSpec = (j_2) K2.a_2.e(dataSpec);
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Stamped when the chunk is constructed, not when loading starts.
        createdAtMs = Z2.A_2.a();
    }

    /**
     * 返回结束时间与开始时间之差。
     */
    public final long getDurationUs() {
        // No ordering check is made: an end before the start gives a negative duration.
        return endTimeUs - startTimeUs;
    }

    public final long getBytesLoaded() {
        return dataSource.o();
    }

    public final Map getResponseHeaders() {
        return dataSource.q();
    }

    public final Uri getUri() {
        return dataSource.p();
    }

}
