/*
 * Base class for operators that wrap one upstream Flowable; the constructor rejects a null source
 * with a NullPointerException.
 */
package app.rx.buffer;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;

abstract class FlowableSourceBase extends Flowable {
  protected final Flowable source;

  FlowableSourceBase(Flowable source) {
    this.source = (Flowable) ObjectHelper.requireNonNull(source, "source is null");
  }
}
