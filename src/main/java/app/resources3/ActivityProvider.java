/*
 * Single-method source of an Activity for code that needs one.
 */
package app.resources3;

import android.app.Activity;

public interface ActivityProvider {
  Activity getActivity();
}
