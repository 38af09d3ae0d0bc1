/*
 * Binds a list item whose root is a ConstraintLayout, exposing two images and three texts, plus
 * the root again as container. bind searches for the five children in a fixed order and throws on
 * the first absent one. Only then does it cast the root, so a missing child is reported before any
 * root type error.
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

public final class ListItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ConstraintLayout container;

  private ListItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView subtitleText,
      @NonNull TextView detailText, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the IDs they hold: album goes to titleText, piece to subtitleText
      // and time to detailText.
      id = R.id.album;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.adapter_icon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.piece;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Reached only when all five children exist; this cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The same container object fills both rootView and the public container field.
      return new ListItemBinding2(container, titleText, leftIcon, rightIcon,
          subtitleText, detailText, container);
    }
    // The error names whichever of album, adapter_icon, icon_right, piece or time was first found
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
