/*
 * Declares seven activity lifecycle hooks, each taking the Activity and, for creation and state
 * saving, a Bundle as well.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityLifecycleCallbacks {
  /**
   * Holds one empty static body per hook, taking the callbacks instance first; an implementation
   * can delegate to these to leave a hook as a no-op.
   */
  public static abstract class ActivityLifecycleDefaults {
    /**
     * Ignores all of its arguments, so it does nothing even when the bundle is null.
     */
    public static void onActivityCreated$default(ActivityLifecycleCallbacks callbacks, Activity activity, Bundle bundle) {}
    
    public static void onActivityDestroyed$default(ActivityLifecycleCallbacks callbacks, Activity activity) {}
    
    public static void onActivityPaused$default(ActivityLifecycleCallbacks callbacks, Activity activity) {}
    
    public static void onActivityResumed$default(ActivityLifecycleCallbacks callbacks, Activity activity) {}
    
    public static void onActivitySaveInstanceState$default(ActivityLifecycleCallbacks callbacks, Activity activity, Bundle bundle) {}
    
    public static void onActivityStarted$default(ActivityLifecycleCallbacks callbacks, Activity activity) {}
    
    public static void onActivityStopped$default(ActivityLifecycleCallbacks callbacks, Activity activity) {}
  }
  
  void onActivityCreated(Activity activity, Bundle bundle);
  
  void onActivityDestroyed(Activity activity);
  
  void onActivityPaused(Activity activity);
  
  void onActivityResumed(Activity activity);
  
  void onActivitySaveInstanceState(Activity activity, Bundle bundle);
  
  void onActivityStarted(Activity activity);
  
  void onActivityStopped(Activity activity);
}
