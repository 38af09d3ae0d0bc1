/*
 * Binds a row with a label and a toggle. inflate builds it from DimenIds2.switchRowLayout and can
 * add it to a parent, and bind finds the label and the Switch below the root. The root is cast to
 * ConstraintLayout only after both lookups succeed; otherwise bind throws naming the missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.playback2.DimenIds2;
import app.playback2.LayoutIds;

@SuppressWarnings("NullableProblems")
public final class SwitchRowBinding implements ViewBinding {
  
  /**
   * Returned by getRoot. It is the view that bind received, not a looked-up child.
   */
  private final ConstraintLayout rootView;
  
  public final TextView labelText;
  public final Switch toggleSwitch;
  
  private SwitchRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull Switch toggleSwitch) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  /**
   * parent supplies layout parameters for the root, while attachToParent alone decides whether the
   * row is added to it.
   */
  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(DimenIds2.switchRowLayout, parent, false);
    // The row is added before bind runs, so if bind throws, the row stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so the throw can name whichever of the two views is missing.
      id = LayoutIds.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      
      id = LayoutIds.toggleSwitch;
      Switch toggleSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }
      
      // Both children are confirmed non-null before the root cast, so a missing view is reported
      // before a wrong root type.
      return new SwitchRowBinding((ConstraintLayout) rootView, labelText, toggleSwitch);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
