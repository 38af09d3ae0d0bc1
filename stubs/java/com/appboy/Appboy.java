// Stand-in for com.appboy.Appboy (not served by any registry reached here): only the members this app calls, handed on to the served Braze SDK.
package com.appboy;

import com.braze.Braze;

public class Appboy {
  private final Braze braze;

  public Appboy(Braze braze) {
    this.braze = braze;
  }

  public void logCustomEvent(String eventName) {
    braze.logCustomEvent(eventName);
  }

  public void requestImmediateDataFlush() {
    braze.requestImmediateDataFlush();
  }
}
