package resources;

/**
 * Attribute arrays and indexes for obtainStyledAttributes; each attr id is pinned in
 * res/values/public_ids.xml.
 */
public abstract class StyleableIds {
  public static final int[] NoInternetConnectionView = {2130773766};

  public static final int NoInternetConnectionView_hideListenOffline = 0;
}
