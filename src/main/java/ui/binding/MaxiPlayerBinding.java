/*
 * Binds the full-size player screen: a ConstraintLayout root with playback buttons, guidelines,
 * artwork views, progress bars, a seek bar, icons and text fields. Each child is resolved once by
 * id and exposed as a public final field. bind is the sole entry point and takes a view that was
 * already inflated. It checks the children one by one and throws on the first that is missing, so
 * a returned binding never holds a null child. Most ids come from LayoutIds and two from R.id.
 * Several fields are filled from ids whose names differ from the field names, so the lookup in
 * bind, not the field name, tells which view a field holds.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;

import com.fenrenex.player.ui.favorite_button.FavoriteButton;
import com.fenrenex.player.ui.maxiplayer.SameHeightAsWidthImageView;
import com.fenrenex.player.ui.maxiplayer.SameWidthAsHeightImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.playback2.LayoutIds;
import com.fenrenex.app.R;

/**
 * View binding for the maxi player layout.
 */
public final class MaxiPlayerBinding implements ViewBinding {
  /**
   * Public here, unlike the root in the other bindings. It is the same object as progressLayout:
   * both are the view passed to bind.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Resolved from R.id.button_container_play_pause; it must be a FrameLayout, or bind fails with
   * ClassCastException.
   */
  public final FrameLayout buttonContainerPlayPause;

  /**
   * Holds the view with id LayoutIds.infoLayout, which must be a LinearLayout.
   */
  public final LinearLayout wrapperTrackInfo;

  public final ImageButton closeButton;

  public final ImageButton lyricsButton;

  /**
   * Holds the view with id LayoutIds.queueButton.
   */
  public final ImageButton buttonAddToPlaylist;

  /**
   * Holds the view with id LayoutIds.playerControlButton, the same id the mini player binding
   * reads into its closeButton.
   */
  public final ImageButton repeatButton;

  public final ImageButton buttonPlayNext;

  public final ImageButton previousButton;

  /**
   * Resolved from R.id.button_play_prev, while previousButton comes from LayoutIds.previousButton;
   * the two are looked up under different id constants.
   */
  public final ImageButton buttonPlayPrev;

  public final ImageButton shuffleButton;

  public final ImageButton shareButton;

  public final ImageButton moreButton;

  /**
   * Holds the view with id LayoutIds.bottomLayout.
   */
  public final ConstraintLayout trackActionsLayout;

  /**
   * spacer1 and spacer2 hold the views with ids LayoutIds.topDivider and LayoutIds.bottomDivider.
   * They are typed as plain View, so any view class is accepted.
   */
  public final View spacer1;

  public final View spacer2;

  public final ConstraintLayout controlsLayout;

  /**
   * The four guidelines are found like any other child, under the LayoutIds names matching their
   * fields, and must be Guideline instances.
   */
  public final Guideline guidelineStart;

  public final ProgressBar loadingProgress;

  public final Guideline guidelineEnd;

  /**
   * Holds the view with id LayoutIds.logoImage; unlike the other three artwork fields, it is a
   * plain ImageView.
   */
  public final ImageView imageViewArtworkBlurredLandscape;

  public final Guideline guidelineTop;

  public final Guideline guidelineBottom;

  /**
   * Holds the view with id LayoutIds.playerProgress, which the mini player binding reads as its
   * progressBar.
   */
  public final ProgressBar bufferingProgress;

  /**
   * Not a child lookup: bind sets it to the root view itself, so it equals rootLayout.
   */
  public final ConstraintLayout progressLayout;

  /**
   * elapsedText, textViewComposer, textViewWorkTitle, artistText and durationText hold the views
   * with ids LayoutIds.titleText, artistText, albumText, timeElapsedText and timeRemainingText
   * respectively.
   */
  public final TextView elapsedText;

  public final TextView textViewComposer;

  public final TextView textViewWorkTitle;

  /**
   * Holds the view with id LayoutIds.progressBar, which must be a SeekBar.
   */
  public final SeekBar seekBar;

  public final TextView artistText;

  public final TextView durationText;

  public final ImageView volumeIcon;

  /**
   * textViewWorkPart and textViewPerformer hold the views with ids LayoutIds.trackText and
   * LayoutIds.timeText.
   */
  public final TextView textViewWorkPart;

  public final TextView textViewPerformer;

  public final ImageView qualityIcon;

  /**
   * imageViewArtworkPortrait and imageViewArtworkBlurredPortrait hold the views with ids
   * LayoutIds.coverImage and LayoutIds.thumbnailImage. Both must be SameHeightAsWidthImageView
   * instances.
   */
  public final SameHeightAsWidthImageView imageViewArtworkPortrait;

  public final SameHeightAsWidthImageView imageViewArtworkBlurredPortrait;

  /**
   * Holds the view with id LayoutIds.artworkImage, which must be a SameWidthAsHeightImageView.
   */
  public final SameWidthAsHeightImageView imageViewArtworkLandscape;

  public final FavoriteButton favoriteButton;

  /**
   * Holds the view with id LayoutIds.mediaRouteButton, typed as the androidx MediaRouteButton.
   */
  public final MediaRouteButton castButton;

  /**
   * Takes its arguments in the order bind collects them, not in field declaration order. Many
   * parameters share a type, so swapping two at the call site would still compile; the single call
   * in bind must match this order exactly.
   */
  private MaxiPlayerBinding(ConstraintLayout rootLayout, ImageButton shuffleButton,
      ConstraintLayout controlsLayout, ImageButton buttonPlayPrev,
      FrameLayout buttonContainerPlayPause, FavoriteButton favoriteButton, ImageButton previousButton,
      ImageButton buttonPlayNext, ImageButton repeatButton, ImageButton buttonAddToPlaylist,
      ImageButton shareButton, ImageButton moreButton, ImageButton closeButton,
      ConstraintLayout trackActionsLayout, View spacer1, View spacer2,
      Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineTop,
      Guideline guidelineBottom, SameHeightAsWidthImageView imageViewArtworkPortrait,
      SameHeightAsWidthImageView imageViewArtworkBlurredPortrait, ImageView imageViewArtworkBlurredLandscape,
      SameWidthAsHeightImageView imageViewArtworkLandscape, MediaRouteButton castButton,
      ProgressBar loadingProgress, ProgressBar bufferingProgress, ConstraintLayout progressLayout,
      SeekBar seekBar, ImageButton lyricsButton, ImageView volumeIcon, ImageView qualityIcon,
      TextView elapsedText, TextView textViewComposer, TextView textViewWorkTitle, TextView artistText,
      TextView durationText, TextView textViewWorkPart, TextView textViewPerformer,
      LinearLayout wrapperTrackInfo) {
    this.rootLayout = rootLayout;
    this.shuffleButton = shuffleButton;
    this.controlsLayout = controlsLayout;
    this.buttonPlayPrev = buttonPlayPrev;
    this.buttonContainerPlayPause = buttonContainerPlayPause;
    this.favoriteButton = favoriteButton;
    this.previousButton = previousButton;
    this.buttonPlayNext = buttonPlayNext;
    this.repeatButton = repeatButton;
    this.buttonAddToPlaylist = buttonAddToPlaylist;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.closeButton = closeButton;
    this.trackActionsLayout = trackActionsLayout;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.imageViewArtworkPortrait = imageViewArtworkPortrait;
    this.imageViewArtworkBlurredPortrait = imageViewArtworkBlurredPortrait;
    this.imageViewArtworkBlurredLandscape = imageViewArtworkBlurredLandscape;
    this.imageViewArtworkLandscape = imageViewArtworkLandscape;
    this.castButton = castButton;
    this.loadingProgress = loadingProgress;
    this.bufferingProgress = bufferingProgress;
    this.progressLayout = progressLayout;
    this.seekBar = seekBar;
    this.lyricsButton = lyricsButton;
    this.volumeIcon = volumeIcon;
    this.qualityIcon = qualityIcon;
    this.elapsedText = elapsedText;
    this.textViewComposer = textViewComposer;
    this.textViewWorkTitle = textViewWorkTitle;
    this.artistText = artistText;
    this.durationText = durationText;
    this.textViewWorkPart = textViewWorkPart;
    this.textViewPerformer = textViewPerformer;
    this.wrapperTrackInfo = wrapperTrackInfo;
  }

  /**
   * Performs 38 child lookups in a fixed order, each among the descendants of view, and stops at
   * the first missing one. A view that is present but of the wrong class fails at its cast with
   * ClassCastException instead. For example, if the layout lacked LayoutIds.favoriteButton, the
   * four lookups before it would succeed and the error would give that id's resource name, leaving
   * the rest unchecked.
   */
  public static MaxiPlayerBinding bind(View view) {
    int id;

    // This is the first lookup. A view that is not a ViewGroup has no children, so
    // findChildViewById returns null here and the error names LayoutIds.shuffleButton.
    id = LayoutIds.shuffleButton;
    ImageButton shuffleButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (shuffleButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.controlsLayout;
    ConstraintLayout controlsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (controlsLayout == null){
      throw resourceMissingError(view, id);
    }

    // This id and the next come from R.id rather than LayoutIds, but both must still exist in the
    // inflated layout.
    id = R.id.button_play_prev;
    ImageButton buttonPlayPrev = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (buttonPlayPrev == null){
      throw resourceMissingError(view, id);
    }

    id = R.id.button_container_play_pause;
    FrameLayout buttonContainerPlayPause = (FrameLayout) ViewBindings.findChildViewById(view, id);
    if (buttonContainerPlayPause == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.favoriteButton;
    FavoriteButton favoriteButton = (FavoriteButton) ViewBindings.findChildViewById(view, id);
    if (favoriteButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.previousButton;
    ImageButton previousButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (previousButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.buttonPlayNext;
    ImageButton buttonPlayNext = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (buttonPlayNext == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.playerControlButton;
    ImageButton repeatButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (repeatButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.queueButton;
    ImageButton buttonAddToPlaylist = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (buttonAddToPlaylist == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.shareButton;
    ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (shareButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.moreButton;
    ImageButton moreButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (moreButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.closeButton;
    ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (closeButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.bottomLayout;
    ConstraintLayout trackActionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (trackActionsLayout == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.topDivider;
    View spacer1 = ViewBindings.findChildViewById(view, id);
    if (spacer1 == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.bottomDivider;
    View spacer2 = ViewBindings.findChildViewById(view, id);
    if (spacer2 == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.guidelineStart;
    Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(view, id);
    if (guidelineStart == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.guidelineEnd;
    Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, id);
    if (guidelineEnd == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.guidelineTop;
    Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(view, id);
    if (guidelineTop == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.guidelineBottom;
    Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(view, id);
    if (guidelineBottom == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.coverImage;
    SameHeightAsWidthImageView imageViewArtworkPortrait = (SameHeightAsWidthImageView) ViewBindings.findChildViewById(view, id);
    if (imageViewArtworkPortrait == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.thumbnailImage;
    SameHeightAsWidthImageView imageViewArtworkBlurredPortrait = (SameHeightAsWidthImageView) ViewBindings.findChildViewById(view, id);
    if (imageViewArtworkBlurredPortrait == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.logoImage;
    ImageView imageViewArtworkBlurredLandscape = (ImageView) ViewBindings.findChildViewById(view, id);
    if (imageViewArtworkBlurredLandscape == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.artworkImage;
    SameWidthAsHeightImageView imageViewArtworkLandscape = (SameWidthAsHeightImageView) ViewBindings.findChildViewById(view, id);
    if (imageViewArtworkLandscape == null){
      throw resourceMissingError(view, id);
    }

    // The found view must be a MediaRouteButton or a subclass of it, or the cast throws.
    id = LayoutIds.mediaRouteButton;
    MediaRouteButton castButton = (MediaRouteButton) ViewBindings.findChildViewById(view, id);
    if (castButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.loadingProgress;
    ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
    if (loadingProgress == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.playerProgress;
    ProgressBar bufferingProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
    if (bufferingProgress == null){
      throw resourceMissingError(view, id);
    }

    // The root itself serves as progressLayout. This cast runs partway through, so a root that is
    // not a ConstraintLayout fails here after the first 26 lookups succeed and before the seek bar
    // is examined.
    ConstraintLayout progressLayout = (ConstraintLayout) view;

    id = LayoutIds.progressBar;
    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, id);
    if (seekBar == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.lyricsButton;
    ImageButton lyricsButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (lyricsButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.volumeIcon;
    ImageView volumeIcon = (ImageView) ViewBindings.findChildViewById(view, id);
    if (volumeIcon == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.qualityIcon;
    ImageView qualityIcon = (ImageView) ViewBindings.findChildViewById(view, id);
    if (qualityIcon == null){
      throw resourceMissingError(view, id);
    }

    // The seven text views from here on have field names that differ from their id names; the
    // mapping set here is the one callers see through the public fields.
    id = LayoutIds.titleText;
    TextView elapsedText = (TextView) ViewBindings.findChildViewById(view, id);
    if (elapsedText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.artistText;
    TextView textViewComposer = (TextView) ViewBindings.findChildViewById(view, id);
    if (textViewComposer == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.albumText;
    TextView textViewWorkTitle = (TextView) ViewBindings.findChildViewById(view, id);
    if (textViewWorkTitle == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.timeElapsedText;
    TextView artistText = (TextView) ViewBindings.findChildViewById(view, id);
    if (artistText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.timeRemainingText;
    TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
    if (durationText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.trackText;
    TextView textViewWorkPart = (TextView) ViewBindings.findChildViewById(view, id);
    if (textViewWorkPart == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.timeText;
    TextView textViewPerformer = (TextView) ViewBindings.findChildViewById(view, id);
    if (textViewPerformer == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.infoLayout;
    LinearLayout wrapperTrackInfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (wrapperTrackInfo == null){
      throw resourceMissingError(view, id);
    }

    // Argument order must follow the constructor's parameter list exactly; the root is passed in
    // both the first and the twenty-eighth position.
    return new MaxiPlayerBinding(progressLayout, shuffleButton, controlsLayout, buttonPlayPrev, buttonContainerPlayPause, favoriteButton, previousButton, buttonPlayNext, repeatButton, buttonAddToPlaylist, shareButton, moreButton, closeButton, trackActionsLayout, spacer1, spacer2, guidelineStart, guidelineEnd, guidelineTop, guidelineBottom, imageViewArtworkPortrait, imageViewArtworkBlurredPortrait, imageViewArtworkBlurredLandscape, imageViewArtworkLandscape, castButton, loadingProgress, bufferingProgress, progressLayout, seekBar, lyricsButton, volumeIcon, qualityIcon, elapsedText, textViewComposer, textViewWorkTitle, artistText, durationText, textViewWorkPart, textViewPerformer, wrapperTrackInfo);
  } 

  // Always throws; declared with a return type so callers can write "throw".
  private static NullPointerException resourceMissingError(View view, int id) {
    // Converts the numeric id to its package:type/entry name for the message; an id without a
    // resource entry makes getResourceName throw Resources.NotFoundException first.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public ConstraintLayout getRoot() {
    // The covariant return type narrows ViewBinding.getRoot to ConstraintLayout, so callers need
    // no cast.
    return rootLayout;
  }
}
