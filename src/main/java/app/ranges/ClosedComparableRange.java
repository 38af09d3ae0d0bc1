/*
 * Range contract over Comparable bounds adding a two-argument contains check.
 */
package app.ranges;

public interface ClosedComparableRange extends ComparableRange {
    @Override
    boolean isEmpty();

    boolean contains(Comparable first, Comparable second);
}
