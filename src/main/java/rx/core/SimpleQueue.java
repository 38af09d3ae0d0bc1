/*
 * Minimal queue contract with offer, poll, clear and isEmpty over untyped Object elements.
 */
package rx.core;

public interface SimpleQueue {

    boolean offer(Object t);

    Object poll();

    void clear();

    boolean isEmpty();

}
