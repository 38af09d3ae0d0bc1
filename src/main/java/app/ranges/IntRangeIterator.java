/*
 * Walks an arithmetic int sequence from first to last by step, for positive or negative steps.
 * hasNextValue marks whether last is still to be returned, and next holds the value nextInt hands
 * out.
 */
package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    private final int step;
    private final int finalElement;
    private boolean hasNextValue;
    private int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean hasNext = step > 0 ? first <= last : first >= last;
        this.hasNextValue = hasNext;
        // When empty, next is set to last so the first nextInt takes the final-element branch and
        // throws; for example first 5, last 3, step 1.
        this.next = hasNext ? first : last;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Iteration ends only on an exact match, so last must be first plus a whole number of
        // steps; with 1, 5, 2 the values are 1, 3, 5.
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
