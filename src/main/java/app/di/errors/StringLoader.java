package app.di.errors;

import io.reactivex.Observable;

public interface StringLoader {
  /**
   * Raw Observable, so the type of the emitted items is not checked at compile time.
   */
  Observable load(String url);
}
