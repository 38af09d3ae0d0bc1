/*
 * A SimpleQueue that also maps one int to another through transform.
 */
package rx.core;

public interface Transformer extends SimpleQueue {

    int transform(int receiver);
}
