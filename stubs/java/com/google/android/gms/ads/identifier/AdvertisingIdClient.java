// Stand-in for Play services' AdvertisingIdClient (play-services-ads-identifier is not served by any registry reached here): only the members this app calls.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

/** Without Play services on this device there is no advertising id: every read fails as the real client's does then. */
public class AdvertisingIdClient {
  public static Info getAdvertisingIdInfo(Context context) throws IOException {
    throw new IOException("Google Play services not available");
  }

  public static final class Info {
    private final String id;

    public Info(String id) {
      this.id = id;
    }

    public String getId() {
      return id;
    }
  }
}
