package app.capacitor.presenter;

import com.getcapacitor.j_2;

/**
 * A controller exposes attach, its view type as a Class, start, refresh and onDestroy.
 */
public interface ViewController {
  void attach(j_2 target);
  
  Class<?> getViewType();
  
  void onDestroy();
  
  void refresh();
  
  void start();
}
