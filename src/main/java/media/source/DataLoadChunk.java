package media.source;

import androidx.media3.common.Format;

import androidx.media3.common.util.Util;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.util.Arrays;

/**
 * A {@link MediaChunk} that reads all of its data into a byte array.
 */
public abstract class DataLoadChunk extends MediaChunk {

    private static final int READ_GRANULARITY = 16 * 1024;

    private byte[] data;

    private volatile boolean loadCanceled;

    /**
     * @param dataSource The source from which the data should be loaded.
     * @param dataSpec The data to load.
     * @param trackType See {@link #trackType}.
     * @param trackFormat See {@link #trackFormat}.
     * @param trackSelectionReason See {@link #trackSelectionReason}.
     * @param trackSelectionData See {@link #trackSelectionData}.
     * @param data              An optional array used as the initial buffer for the data.
     */
    public DataLoadChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            int trackType,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            byte[] data) {
        // Both times get the same value, so getDurationUs returns 0 for these chunks.
        super(
                dataSource,
                dataSpec,
                trackType,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                /* startTimeUs= */ -9223372036854775807L,
                /* endTimeUs= */ -9223372036854775807L);
        // A null argument falls back to Util.EMPTY_BYTE_ARRAY. A passed array is used without copying and is
        // replaced whenever it grows.
        this.data = data != null ? data : Util.EMPTY_BYTE_ARRAY;
    }

    /**
     * Makes room for one full READ_GRANULARITY read at offset size. Since size never exceeds the
     * current length, a single step is enough. For example, length 16384 with size 10000 grows to
     * 32768.
     */
    private void ensureCapacity(int size) {
        byte[] currentData = data;
        if (currentData.length < size + READ_GRANULARITY) {
            data = Arrays.copyOf(currentData, currentData.length + READ_GRANULARITY);
        }
    }

    @Override
    public final void cancelLoad() {
        // Because the field is volatile, a call from another thread is seen by the read loop,
        // which stops after the read in progress.
        loadCanceled = true;
    }

    @Override
    public final void load() throws IOException {
        try {
            dataSource.open(dataSpec);
            int nread = 0;
            int limit = 0;
            // A zero-byte read keeps looping; only -1 or cancellation ends the loop.
            while (nread != -1 && !loadCanceled) {
                ensureCapacity(limit);
                nread = dataSource.read(data, limit, READ_GRANULARITY);
                if (nread != -1) {
                    limit += nread;
                }
            }
            // A canceled load skips consume; its partial bytes stay in the buffer.
            if (!loadCanceled) {
                consume(data, limit);
            }
        } finally {
            // Runs on every exit, including exceptions thrown by dataSource or consume.
            DataSourceUtil.closeQuietly(dataSource);
        }
    }

    // Internal methods.

    /** Returns the data buffer. */
    public byte[] getData() {
        return data;
    }

    /**
     * Invoked by {@link #load()} with the data buffer and limit after a load that was not canceled.
     * The array may be longer than the limit.
     *
     * @param data The contents of the media chunk.
     * @param limit The limit of the data.
     */
    protected abstract void consume(byte[] data, int limit);

}
