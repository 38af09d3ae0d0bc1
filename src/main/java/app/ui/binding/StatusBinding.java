package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrenex.app.R;

/**
 * Holds the views of the collection subpage's status row (layout collection_subpage_status).
 */
public final class StatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button typeButton;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final SwitchCompat toggle;

  private StatusBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull Button typeButton, @NonNull LinearLayout rowContainer, @NonNull LinearLayout row,
      @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.typeButton = typeButton;
    this.rowContainer = rowContainer;
    this.row = row;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.status_type_button;
      Button typeButton = ViewBindings.findChildViewById(rootView, id);
      if (typeButton == null) {
        break missingId;
      }

      id = R.id.status_row_container;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.status_row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.status_toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new StatusBinding((LinearLayout) rootView, checkbox, typeButton, rowContainer, row,
          toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
