package resources;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class StyleableIds {
  public static final int[] NoInternetConnectionView = {2130773760};

  public static final int NoInternetConnectionView_hideListenOffline = 0;
}
