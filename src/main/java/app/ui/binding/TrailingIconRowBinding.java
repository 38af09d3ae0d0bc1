/*
 * Binds a row of two images and three texts under a ConstraintLayout root. bind finds each child
 * by ID in order and throws an exception naming the first absent one. Otherwise it passes the
 * results, together with the cast root, to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrenex.app.R;

public final class TrailingIconRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView countText;

  private TrailingIconRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView labelText, @NonNull ImageView trailingIcon, @NonNull TextView valueText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
    this.trailingIcon = trailingIcon;
    this.valueText = valueText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrailingIconRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names do not mirror the IDs: add_to_playlist_icon becomes iconView and adapter_icon
      // becomes trailingIcon.
      id = R.id.add_to_playlist_icon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.createPlaylist_tv;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.adapter_icon;
      ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.shortcut_replay_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Last lookup; if this view is missing, its ID is passed to getResourceName below.
      id = R.id.count_pulished_albums;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root cast runs only after the five lookups, so a missing child is reported before any
      // ClassCastException.
      return new TrailingIconRowBinding((ConstraintLayout) rootView, iconView, labelText,
          trailingIcon, valueText, countText);
    }
    // Reached only via a break, with id left at the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
