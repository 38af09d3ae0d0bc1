/*
 * Walks an arithmetic long sequence from first to last by step, counting up or down depending on
 * the sign of step. hasNextValue tells whether last is still to come, and next holds the upcoming
 * value.
 */
package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {
    private final long step;
    private final long finalElement;
    private boolean hasNextValue;
    private long next;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        boolean hasNext = step > 0L ? first <= last : first >= last;
        this.hasNextValue = hasNext;
        // An empty range parks next on last so that nextLong reaches the final branch at once and
        // throws; for example first 10, last 0, step 1.
        this.next = hasNext ? first : last;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // The end is detected by equality only, so last must lie exactly on the step grid; with
        // 10, 0, -5 the values are 10, 5, 0.
        if (value == this.finalElement) {
            if (!hasNextValue) {
                throw new NoSuchElementException();
            }

            this.hasNextValue = false;
        } else {
            this.next = this.step + value;
        }

        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextValue;
    }
}
