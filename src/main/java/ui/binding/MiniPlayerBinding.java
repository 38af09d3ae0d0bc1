/*
 * Binds the compact player bar: a ConstraintLayout root with a button, a progress bar, a custom
 * progress view, artwork and two text views. inflate builds the layout from its resource without
 * attaching it, optionally adds it to parent, and then binds it. bind resolves six children by id,
 * uses the root itself as contentLayout, and throws on the first missing child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrenex.player.ui.miniplayer.MiniPlayerProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.playback2.DimenIds2;
import app.playback2.LayoutIds;

/**
 * View binding for the mini player layout ({@link DimenIds2#miniPlayer}).
 */
public final class MiniPlayerBinding implements ViewBinding {
  /**
   * rootLayout and contentLayout are the same object: both are the view passed to bind.
   */
  private final ConstraintLayout rootLayout;

  /**
   * Holds the view with id LayoutIds.playerControlButton.
   */
  public final ImageButton closeButton;

  /**
   * Holds the view with id LayoutIds.playerProgress as a plain ProgressBar, while progressView
   * must be a MiniPlayerProgressView.
   */
  public final ProgressBar progressBar;

  public final MiniPlayerProgressView progressView;

  public final ImageView artworkImage;

  public final TextView titleText;

  public final TextView artistText;

  public final ConstraintLayout contentLayout;

  private MiniPlayerBinding(ConstraintLayout rootLayout, ImageButton closeButton,
      ProgressBar progressBar, MiniPlayerProgressView progressView, ImageView artworkImage,
      TextView titleText, TextView artistText, ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.artworkImage = artworkImage;
    this.titleText = titleText;
    this.artistText = artistText;
    this.contentLayout = contentLayout;
  }

  /**
   * Looks up the six children in order among the descendants of view. If one is missing, the error
   * names its id and the rest are not examined.
   */
  public static MiniPlayerBinding bind(View view) {
    int id;

    id = LayoutIds.playerControlButton;
    ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (closeButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.playerProgress;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
    if (progressBar == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.progressView;
    MiniPlayerProgressView progressView = (MiniPlayerProgressView) ViewBindings.findChildViewById(view, id);
    if (progressView == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.miniArtworkImage;
    ImageView artworkImage = (ImageView) ViewBindings.findChildViewById(view, id);
    if (artworkImage == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.miniTitleText;
    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
    if (titleText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.miniArtistText;
    TextView artistText = (TextView) ViewBindings.findChildViewById(view, id);
    if (artistText == null){
      throw resourceMissingError(view, id);
    }

    // The root cast comes after all lookups, so a root that is not a ConstraintLayout throws
    // ClassCastException only once every child has been found.
    ConstraintLayout contentLayout = (ConstraintLayout) view;

    // contentLayout is passed twice: as the root and as the content field.
    return new MiniPlayerBinding(contentLayout, closeButton, progressBar, progressView, artworkImage, titleText, artistText, contentLayout);
  } 

  // Always throws; declared with a return type so callers can write "throw".
  private static NullPointerException resourceMissingError(View view, int id) {
    // Converts the numeric id to its package:type/entry name for the message; an id without a
    // resource entry makes getResourceName throw Resources.NotFoundException first.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static MiniPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only provides layout params. Attachment is left
    // to the addView below, which needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(DimenIds2.miniPlayer, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Binds the inflated view itself, so getRoot returns the mini player root rather than parent.
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
