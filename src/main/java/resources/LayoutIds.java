package resources;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class LayoutIds {
  public static final int viewGeoBlocked = 2131559958;
  public static final int viewNoInternetConnection = 2131559959;
}
