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

/**
 * View binding for the maxi player layout.
 */
public final class MaxiPlayerBinding implements ViewBinding {
  /**
   * The view passed to bind(), cast to ConstraintLayout. It is the same object as progressLayout,
   * not a child found by id.
   */
  private final ConstraintLayout rootLayout;

  public final FrameLayout artworkContainer;

  public final LinearLayout infoLayout;

  public final ImageButton closeButton;

  public final ImageButton lyricsButton;

  public final ImageButton queueButton;

  /**
   * Bound from LayoutIds.playerControlButton. MiniPlayerBinding binds that same id as its close
   * button.
   */
  public final ImageButton repeatButton;

  public final ImageButton nextButton;

  public final ImageButton previousButton;

  public final ImageButton playPauseButton;

  public final ImageButton shuffleButton;

  public final ImageButton shareButton;

  public final ImageButton moreButton;

  public final ConstraintLayout bottomLayout;

  public final View topDivider;

  public final View bottomDivider;

  public final ConstraintLayout controlsLayout;

  public final Guideline guidelineStart;

  public final ProgressBar loadingProgress;

  public final Guideline guidelineEnd;

  public final ImageView logoImage;

  public final Guideline guidelineTop;

  public final Guideline guidelineBottom;

  /**
   * Bound from LayoutIds.playerProgress. MiniPlayerBinding binds that same id as its progress bar.
   */
  public final ProgressBar bufferingProgress;

  /**
   * The bound root view itself, so it shares its object with rootLayout.
   */
  public final ConstraintLayout progressLayout;

  public final TextView titleText;

  public final TextView artistText;

  public final TextView albumText;

  public final SeekBar progressBar;

  public final TextView timeElapsedText;

  public final TextView timeRemainingText;

  public final ImageView volumeIcon;

  public final TextView trackText;

  public final TextView timeText;

  public final ImageView qualityIcon;

  public final SameHeightAsWidthImageView coverImage;

  public final SameHeightAsWidthImageView thumbnailImage;

  public final SameWidthAsHeightImageView artworkImage;

  public final FavoriteButton favoriteButton;

  public final MediaRouteButton castButton;

  /**
   * Parameters are positional, and many share a type (ImageButton, TextView, Guideline). Swapping
   * two of them still compiles and silently binds the wrong widget, so the call in bind() must
   * keep this exact order.
   */
  private MaxiPlayerBinding(ConstraintLayout rootLayout, ImageButton shuffleButton,
      ConstraintLayout controlsLayout, ImageButton playPauseButton,
      FrameLayout artworkContainer, FavoriteButton favoriteButton, ImageButton previousButton,
      ImageButton nextButton, ImageButton repeatButton, ImageButton queueButton,
      ImageButton shareButton, ImageButton moreButton, ImageButton closeButton,
      ConstraintLayout bottomLayout, View topDivider, View bottomDivider,
      Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineTop,
      Guideline guidelineBottom, SameHeightAsWidthImageView coverImage,
      SameHeightAsWidthImageView thumbnailImage, ImageView logoImage,
      SameWidthAsHeightImageView artworkImage, MediaRouteButton castButton,
      ProgressBar loadingProgress, ProgressBar bufferingProgress, ConstraintLayout progressLayout,
      SeekBar progressBar, ImageButton lyricsButton, ImageView volumeIcon, ImageView qualityIcon,
      TextView titleText, TextView artistText, TextView albumText, TextView timeElapsedText,
      TextView timeRemainingText, TextView trackText, TextView timeText,
      LinearLayout infoLayout) {
    this.rootLayout = rootLayout;
    this.shuffleButton = shuffleButton;
    this.controlsLayout = controlsLayout;
    this.playPauseButton = playPauseButton;
    this.artworkContainer = artworkContainer;
    this.favoriteButton = favoriteButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.repeatButton = repeatButton;
    this.queueButton = queueButton;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.closeButton = closeButton;
    this.bottomLayout = bottomLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.coverImage = coverImage;
    this.thumbnailImage = thumbnailImage;
    this.logoImage = logoImage;
    this.artworkImage = artworkImage;
    this.castButton = castButton;
    this.loadingProgress = loadingProgress;
    this.bufferingProgress = bufferingProgress;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.lyricsButton = lyricsButton;
    this.volumeIcon = volumeIcon;
    this.qualityIcon = qualityIcon;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumText = albumText;
    this.timeElapsedText = timeElapsedText;
    this.timeRemainingText = timeRemainingText;
    this.trackText = trackText;
    this.timeText = timeText;
    this.infoLayout = infoLayout;
  }

  /**
   * Looks up every required child of view by id, in a fixed order. The first id that finds nothing
   * throws a NullPointerException naming that resource, so one failure reports only one missing
   * view even if several are absent. A child with the right id but another class fails its cast
   * with a ClassCastException instead. The view itself must be a ConstraintLayout.
   */
  public static MaxiPlayerBinding bind(View view) {
    int id;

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

    id = LayoutIds.playPauseButton;
    ImageButton playPauseButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (playPauseButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.artworkContainer;
    FrameLayout artworkContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
    if (artworkContainer == null){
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

    id = LayoutIds.nextButton;
    ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (nextButton == null){
      throw resourceMissingError(view, id);
    }

    // The repeat button is read from playerControlButton, not from an id named after it.
    id = LayoutIds.playerControlButton;
    ImageButton repeatButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (repeatButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.queueButton;
    ImageButton queueButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (queueButton == null){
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
    ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (bottomLayout == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.topDivider;
    // No cast here, so the divider may be any View subclass.
    View topDivider = ViewBindings.findChildViewById(view, id);
    if (topDivider == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.bottomDivider;
    View bottomDivider = ViewBindings.findChildViewById(view, id);
    if (bottomDivider == null){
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
    SameHeightAsWidthImageView coverImage = (SameHeightAsWidthImageView) ViewBindings.findChildViewById(view, id);
    if (coverImage == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.thumbnailImage;
    SameHeightAsWidthImageView thumbnailImage = (SameHeightAsWidthImageView) ViewBindings.findChildViewById(view, id);
    if (thumbnailImage == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.logoImage;
    ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
    if (logoImage == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.artworkImage;
    SameWidthAsHeightImageView artworkImage = (SameWidthAsHeightImageView) ViewBindings.findChildViewById(view, id);
    if (artworkImage == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.castButton;
    MediaRouteButton castButton = (MediaRouteButton) ViewBindings.findChildViewById(view, id);
    if (castButton == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.loadingProgress;
    ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
    if (loadingProgress == null){
      throw resourceMissingError(view, id);
    }

    // The buffering indicator is read from playerProgress, not from an id named after it.
    id = LayoutIds.playerProgress;
    ProgressBar bufferingProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
    if (bufferingProgress == null){
      throw resourceMissingError(view, id);
    }

    // Not a lookup and not null-checked. The root is reused as the progress layout, and a root of
    // any other class throws ClassCastException here, after all earlier lookups have run.
    ConstraintLayout progressLayout = (ConstraintLayout) view;

    id = LayoutIds.progressBar;
    SeekBar progressBar = (SeekBar) ViewBindings.findChildViewById(view, id);
    if (progressBar == null){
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

    id = LayoutIds.titleText;
    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
    if (titleText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.artistText;
    TextView artistText = (TextView) ViewBindings.findChildViewById(view, id);
    if (artistText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.albumText;
    TextView albumText = (TextView) ViewBindings.findChildViewById(view, id);
    if (albumText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.timeElapsedText;
    TextView timeElapsedText = (TextView) ViewBindings.findChildViewById(view, id);
    if (timeElapsedText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.timeRemainingText;
    TextView timeRemainingText = (TextView) ViewBindings.findChildViewById(view, id);
    if (timeRemainingText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.trackText;
    TextView trackText = (TextView) ViewBindings.findChildViewById(view, id);
    if (trackText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.timeText;
    TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
    if (timeText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.infoLayout;
    LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (infoLayout == null){
      throw resourceMissingError(view, id);
    }

    // progressLayout is passed twice: once as the root and once as the progressLayout field.
    return new MaxiPlayerBinding(progressLayout, shuffleButton, controlsLayout, playPauseButton, artworkContainer, favoriteButton, previousButton, nextButton, repeatButton, queueButton, shareButton, moreButton, closeButton, bottomLayout, topDivider, bottomDivider, guidelineStart, guidelineEnd, guidelineTop, guidelineBottom, coverImage, thumbnailImage, logoImage, artworkImage, castButton, loadingProgress, bufferingProgress, progressLayout, progressBar, lyricsButton, volumeIcon, qualityIcon, titleText, artistText, albumText, timeElapsedText, timeRemainingText, trackText, timeText, infoLayout);
  } 

  // Always throws; declared with a return type so callers can write "throw".
  private static NullPointerException resourceMissingError(View view, int id) {
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // shows which layout id went missing.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
