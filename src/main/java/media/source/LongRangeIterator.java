/*
 * Steps through the closed range first..last one value per next call, and subclasses read the
 * position with getCurrent. The position starts one below first. For a range of 3 to 5, next
 * answers true three times and false on the fourth call.
 */
package media.source;

import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

import java.util.NoSuchElementException;

public abstract class LongRangeIterator implements MediaChunkIterator {

    private final long first;
    private final long last;

    private long current;

    public LongRangeIterator(long first, long last) {
        this.first = first;
        this.last = last;
        reset();
    }

    /**
     * Throws before the first next call and again once the range is used up.
     */
    protected final void validateCurrent() {
        if (current < first || current > last) {
            throw new NoSuchElementException();
        }
    }

    protected final long getCurrent() {
        return current;
    }

    public boolean isPastEnd() {
        return current > last;
    }

    public void reset() {
        current = first - 1;
    }

    @Override
    public boolean next() {
        current++;
        return !isPastEnd();
    }

}
