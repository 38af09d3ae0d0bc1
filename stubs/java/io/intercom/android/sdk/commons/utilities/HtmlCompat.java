// Stand-in for Intercom's HtmlCompat (not served by any registry reached here): only the members this app calls.
package io.intercom.android.sdk.commons.utilities;

import android.text.Spanned;

public final class HtmlCompat {
  private HtmlCompat() {}

  /** Parses HTML on any API level, handing on to AndroidX's HtmlCompat in legacy mode. */
  public static Spanned fromHtml(String source) {
    return androidx.core.text.HtmlCompat.fromHtml(source, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
  }
}
