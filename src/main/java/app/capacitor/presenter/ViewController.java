/*
 * Contract for a Bridge-attached view with start, refresh and destroy hooks.
 */
package app.capacitor.presenter;

import com.getcapacitor.Bridge;

public interface ViewController {
  void attach(Bridge target);
  
  Class<?> getViewType();
  
  void onDestroy();
  
  void refresh();
  
  void start();
}
