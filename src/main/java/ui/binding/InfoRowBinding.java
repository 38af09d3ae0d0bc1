/*
 * Binds a single row whose root is a LinearLayout. bind finds the title, value and subtitle text
 * views below the root and uses the root itself as rowLayout. ListScreenBinding.bind calls it on
 * the view it finds under includedInfo, so a failure here also surfaces from that call.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.playback2.LayoutIds;

@SuppressWarnings("NullableProblems")
public final class InfoRowBinding implements ViewBinding {
  
  private final LinearLayout rootView;
  
  public final TextView titleText;
  /**
   * The root itself; getRoot returns the same object.
   */
  public final LinearLayout rowLayout;
  public final TextView valueText;
  public final TextView subtitleText;
  
  private InfoRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout rowLayout, @NonNull TextView valueText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.rowLayout = rowLayout;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to the error below.
    int id;
    missingId: {
      // The title and subtitle come from the rowTitleText and rowSubtitleText ids, not from
      // LayoutIds.titleText and LayoutIds.subtitleText.
      id = LayoutIds.rowTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      
      // This cast sits between two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the title has been found.
      LinearLayout rowLayout = (LinearLayout) rootView;
      
      id = LayoutIds.valueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      
      id = LayoutIds.rowSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      
      // rowLayout fills both the root and the public field, the same way ImageTextBinding reuses
      // its root.
      return new InfoRowBinding(rowLayout, titleText, rowLayout, valueText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
