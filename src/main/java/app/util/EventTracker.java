/*
 * A single-method contract in which track accepts any number of arguments.
 */
package app.util;

public interface EventTracker {
  com.segment.analytics.kotlin.core.h_2 track(Object... args);
}
