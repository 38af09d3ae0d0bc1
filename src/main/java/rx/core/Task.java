/*
 * A Callable whose call is redeclared without a throws clause, so callers need not catch checked
 * exceptions.
 */
package rx.core;

import java.util.concurrent.Callable;

public interface Task extends Callable {

    @Override
    Object call();

}
