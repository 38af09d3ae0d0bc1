/*
 * Builds an ActivityInjector from a given Android Context.
 */
package app.inject2;

import android.content.Context;

public interface ActivityInjectorFactory {
  ActivityInjector create(Context arg);
}
