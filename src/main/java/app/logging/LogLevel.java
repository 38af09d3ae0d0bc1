/*
 * Three log severities. toString gives ERROR in capitals but Warning and Debug in mixed case, and
 * its default branch throws NoWhenBranchMatchedException.
 */
package app.logging;

import kotlin.NoWhenBranchMatchedException;

public enum LogLevel {
  ERROR, WARNING, DEBUG;

  @Override
  public String toString() {
    String name;

    switch (this) {
      case ERROR:
        name = "ERROR";
        break;
      case WARNING:
        name = "Warning";
        break;
      case DEBUG:
        name = "Debug";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    return name;
  }
}
