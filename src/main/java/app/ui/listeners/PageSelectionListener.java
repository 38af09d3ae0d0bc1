/*
 * Lets a caller register a SelectionCallback, which receives a MoodsContract value through
 * onResult.
 */
package app.ui.listeners;

public interface PageSelectionListener {
  
  interface SelectionCallback {
    void onResult(MoodsContract sortOption);
  }
  
  void onSelectionChanged(SelectionCallback callback);
}
