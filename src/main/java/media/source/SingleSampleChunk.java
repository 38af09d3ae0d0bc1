package media.source;

import androidx.media3.common.Format;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

/**
 * Every instance has track type 1 and carries an index that may be -1.
 */
public abstract class SingleSampleChunk extends MediaChunk {

    /**
     * The index given at construction, or -1.
     */
    public final long lastIndex;

    /**
     * @param dataSource The source from which the data should be loaded.
     * @param dataSpec The data to load.
     * @param trackFormat See {@link #trackFormat}.
     * @param trackSelectionReason See {@link #trackSelectionReason}.
     * @param trackSelectionData See {@link #trackSelectionData}.
     * @param startTimeUs See {@link #startTimeUs}.
     * @param endTimeUs See {@link #endTimeUs}.
     * @param lastIndex See {@link #lastIndex}.
     */
    public SingleSampleChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long lastIndex) {
        // Track type is always 1 here, whatever the caller loads.
        super(
                dataSource,
                dataSpec,
                1,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                startTimeUs,
                endTimeUs);
        androidx.media3.common.util.Assertions.checkNotNull(trackFormat);
        this.lastIndex = lastIndex;
    }

    /**
     * Returns the index after {@link #lastIndex}, or -1 if {@link #lastIndex} is -1.
     */
    public long getLastIndex() {
        // For example, lastIndex 7 gives 8, while -1 stays -1 instead of becoming 0.
        return lastIndex != -1L ? lastIndex + 1 : -1L;
    }

}
