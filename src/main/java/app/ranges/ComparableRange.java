/*
 * Range contract: Comparable start, inclusive Comparable end, and emptiness.
 */
package app.ranges;

public interface ComparableRange {
    Comparable getStart();

    boolean isEmpty();

    Comparable getEndInclusive();
}
