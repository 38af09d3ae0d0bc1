// Stand-in for the YouTube Android Player API's initialization result (not served by any registry reached here): only the members this app calls.
package youtube;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Why a YouTube player could not be initialized. */
public enum InitializationResult {
  SERVICE_MISSING;

  /** Whether the user could fix it, e.g. by installing the service; this machine has none to install. */
  public boolean isUserRecoverableError() {
    return false;
  }

  /** A dialog that tells the user the player is unavailable. */
  public Dialog getErrorDialog(Activity activity, int requestCode) {
    return new AlertDialog.Builder(activity)
        .setMessage("YouTube player unavailable: " + name())
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
