/*
 * Binds a thumbnail card whose root is a FrameLayout, unlike the other bindings here, and which
 * holds a ConstraintLayout child found by ID. bind looks up six children in order and throws an
 * exception naming the first absent one. It casts the root to FrameLayout only after all of them
 * are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrenex.app.R;

public final class ThumbnailCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  private ThumbnailCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull ConstraintLayout container,
      @NonNull ImageView badgeImage, @NonNull TextView subtitleText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.container = container;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  /**
   * Returns FrameLayout, matching the root type cast in bind.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adapter_icon;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The container is a separate child looked up by ID, not the root; getRoot returns the outer
      // FrameLayout instead.
      id = R.id.icon_text_adapter_root;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Stored as badgeImage; like every other child it is required, so a layout without it
      // throws.
      id = R.id.adapter_downloaded_check;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.adapter_extra;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all six lookups
      // have passed.
      return new ThumbnailCardBinding((FrameLayout) rootView, imageView, titleText, container,
          badgeImage, subtitleText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
