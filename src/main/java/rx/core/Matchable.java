package rx.core;

/**
 * Adds a single boolean test on any object to Qf.k_2.
 */
public interface Matchable extends Qf.k_2 {

    boolean matches(Object receiver);

}
