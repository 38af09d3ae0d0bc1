/*
 * Extends SimpleQueue, redeclaring poll with the same Object result.
 */
package rx.core;

public interface PollableQueue extends SimpleQueue {

    @Override
    Object poll();

}
