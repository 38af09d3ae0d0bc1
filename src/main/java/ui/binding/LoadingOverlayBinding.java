/*
 * Binds the loading overlay: a FrameLayout root holding an action button, two circular progress
 * indicators and an image, each found by id. inflate creates the layout from its resource and
 * hands the new view to bind. bind resolves all four children and fails on the first missing id.
 * bind can also be called directly on an overlay view inflated elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.playback2.DimenIds2;
import app.playback2.LayoutIds;

/**
 * View binding for the loading overlay layout ({@link DimenIds2#loadingOverlay}).
 */
public final class LoadingOverlayBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, narrowed to FrameLayout.
   */
  private final FrameLayout rootLayout;

  public final Button actionButton;

  public final CircularProgressIndicator primaryIndicator;

  public final CircularProgressIndicator secondaryIndicator;

  public final ImageView overlayImage;

  private LoadingOverlayBinding(FrameLayout rootLayout, Button actionButton,
      CircularProgressIndicator primaryIndicator, CircularProgressIndicator secondaryIndicator,
      ImageView overlayImage) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.primaryIndicator = primaryIndicator;
    this.secondaryIndicator = secondaryIndicator;
    this.overlayImage = overlayImage;
  }

  /**
   * Children are resolved in the order button, primary indicator, secondary indicator, image. The
   * root is cast to FrameLayout only after all four are found, so a wrong root type surfaces as
   * ClassCastException, not as a missing view.
   */
  public static LoadingOverlayBinding bind(View view) {
    int id;

    id = LayoutIds.actionButton;
    Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
    if (actionButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.primaryIndicator;
    CircularProgressIndicator primaryIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
    if (primaryIndicator == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.secondaryIndicator;
    CircularProgressIndicator secondaryIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
    if (secondaryIndicator == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.overlayImage;
    ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(view, id);
    if (overlayImage == null){
      throw resourceMissingError(view, id);
    }

    return new LoadingOverlayBinding((FrameLayout) view, actionButton, primaryIndicator, secondaryIndicator, overlayImage);
  } 

  // Always throws; declared with a return type so callers can write "throw".
  private static NullPointerException resourceMissingError(View view, int id) {
    // Converts the numeric id to its package:type/entry name for the message; an id without a
    // resource entry makes getResourceName throw Resources.NotFoundException first.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static LoadingOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, while
    // the addView below decides attachment. parent may be null only when attachToParent is false;
    // otherwise addView throws NullPointerException.
    View view = inflater.inflate(DimenIds2.loadingOverlay, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Binds the inflated view rather than parent, so getRoot returns the overlay root whether or
    // not it was attached.
    return bind(view);
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
