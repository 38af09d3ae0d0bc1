/*
 * Binds a small layout with an image and a text. bind finds the image and text views below the
 * given root and treats the root itself as contentLayout. It returns the binding, or throws naming
 * the missing id when either child is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.playback2.LayoutIds;

@SuppressWarnings("NullableProblems")
public final class ImageTextBinding implements ViewBinding {
  
  private final ConstraintLayout rootView;
  
  public final ImageView imageView;
  public final TextView textView;
  /**
   * Same object as the root returned by getRoot.
   */
  public final ConstraintLayout contentLayout;
  
  private ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to the error below.
    int id;
    missingId: {
      id = LayoutIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      
      id = LayoutIds.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      
      // Cast without a lookup, because findChildViewById only searches below the root; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      
      // contentLayout is passed twice, once as the private root and once as the public field.
      return new ImageTextBinding(contentLayout, imageView, textView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
