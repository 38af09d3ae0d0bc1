/*
 * View ID constants: four upper-case general IDs, then four named for specific screens and
 * buttons, all plain ints.
 */
package app.resources3;

public abstract class ViewIds {
  public static final int ACTION = 2131558432;
  
  public static final int CONTENT = 2131559873;
  
  public static final int FOOTER = 2131559874;
  
  public static final int TITLE = 2131559878;

  public static final int activityForceUpgrade = 2131559953;
  public static final int geoBlockedExitButton = 2131363434;
  public static final int listenOfflineButton = 2131363435;
  public static final int noInternetRetryButton = 2131363436;
}
