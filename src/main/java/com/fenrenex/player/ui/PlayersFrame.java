/*
 * Draws the maxi player and a scrim strip shifted down by a vertical offset that stands for the
 * layout state. Closed uses the frame height (off screen), mini player uses height minus the mini
 * player height, and maxi player uses zero. setStateAnimated stores the state and makes the status
 * bar dark for the maxi player, restoring the saved mode otherwise. It then either jumps to the
 * state's offset or animates there from the current offset. dispatchDraw applies the offset by
 * translating the canvas, and onSizeChanged recomputes the mini player offset and reapplies the
 * state.
 */
package com.fenrenex.player.ui;

import app.playback.PlaybackInfo;
import app.playback.PlaybackItem;

import app.common.SystemBarsHelper;
import app.common.Theme;

import app.playback.options.MaxiPlayerView;

import app.playback2.ColorIds;

import com.jakewharton.rxrelay2.ReplayRelay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.fenrenex.core.shared.MiniPlayerViewUtils;
import com.fenrenex.models.ui.PlayersLayoutState;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PlayersFrame extends FrameLayout implements PlayerControls {

  /**
   * Notified when the frame goes from closed to showing the mini player.
   */
  interface ShownListener {

    void onShown();
  }

  public interface MaxiPlayerListener {
    void onMaxiPlayerSet();
  }

  public interface MiniPlayerListener {
    void onMiniPlayerSet();
  }

  /**
   * Only animated transitions in setStateAnimated notify these lists; setState does not. Adding
   * the same listener twice makes it fire twice.
   */
  private final List<MaxiPlayerListener> maxiPlayerListeners = new ArrayList<>();
  private final List<MiniPlayerListener> miniPlayerListeners = new ArrayList<>();

  /**
   * Frame height minus the mini player height, in pixels, set in onSizeChanged. It stays 0 until
   * the first size change.
   */
  private float miniPlayerOffset;
  /**
   * Current draw offset, read by dispatchDraw. It is also the starting point for the next
   * animation.
   */
  private float translationY;

  private final View scrimView;

  private ShownListener visibilityListener;
  private MaxiPlayerView.OnMinimizeClickedListener minimizeClickedListener;

  /**
   * Replays every item ever passed to setContent to each new subscriber, so a late subscriber
   * still receives past items.
   */
  public ReplayRelay<PlaybackItem> contentSubject = ReplayRelay.create();

  /**
   * Starts closed. PlayersLayout reads this field directly to route touches.
   */
  PlayersLayoutState state = PlayersLayoutState.CLOSED;
  MaxiPlayerView maxiPlayerView;

  private class TranslationAnimation extends Animation implements AnimationListener {

    private final float startTranslation;
    private final float deltaTranslation;
    private final float endTranslation;

    /**
     * Example: from 1000 to 880 the delta is -120, so at interpolated time 0.5 the offset is 940.
     */
    public TranslationAnimation(long duration, float startTranslation, float endTranslation) {
      this.startTranslation = startTranslation;
      deltaTranslation = endTranslation - startTranslation;
      this.endTranslation = endTranslation;
      setDuration(duration);
      setAnimationListener(this);
      setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
      setTranslation(PlayersFrame.this, startTranslation + (deltaTranslation * interpolatedTime));
    }

    @Override public void onAnimationStart(Animation animation) {
    }

    @Override public void onAnimationRepeat(Animation animation) {
    }

    @Override public void onAnimationEnd(Animation animation) {
      // Sets exactly the end value, whatever the last interpolated frame produced.
      setTranslation(PlayersFrame.this, endTranslation);
    }
  }

  private int bottomPanelOffset = 0;

  private void onMinimizeClicked() {
    // PlayersLayout sets this listener in onFinishInflate. The call has no null check, so the
    // listener must be set before the minimize button is used.
    minimizeClickedListener.onMinimizeClicked();
  }

  public PlayersFrame(Context context) {
    super(context);
    setBackgroundColor(Color.TRANSPARENT);
    setFitsSystemWindows(true);

    maxiPlayerView = new MaxiPlayerView(context);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    params.setMargins(0, 0, 0, 0);
    maxiPlayerView.setLayoutParams(params);
    // Starts hidden. applyTranslationY shows it whenever the offset is above the mini player
    // position.
    maxiPlayerView.setVisibility(View.GONE);
    maxiPlayerView.setOnMinimizeClickedListener(this::onMinimizeClicked);
    addView(maxiPlayerView);

    this.scrimView = new View(context);
    scrimView.setBackgroundColor(getResources().getColor(ColorIds.scrim_background));
    FrameLayout.LayoutParams scrimViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // The scrim has the mini player's height, so it covers the strip where the mini player sits.
    scrimViewParams.height = MiniPlayerViewUtils.INSTANCE.getMiniPlayerHeightPx(getContext());
    scrimViewParams.setMargins(0, 0, 0, 0);
    scrimView.setLayoutParams(scrimViewParams);
    addView(scrimView);

    ViewCompat.setOnApplyWindowInsetsListener(this, this::handleWindowInsets);
  }

  private void applyInsetsToMaxiPlayer(WindowInsetsCompat insets) {
    ViewCompat.dispatchApplyWindowInsets(maxiPlayerView, insets);
  }

  private WindowInsetsCompat handleWindowInsets(View v, WindowInsetsCompat insets) {
    // Forwards the insets to the maxi player on a later pass through post and returns them
    // unchanged.
    post(() -> applyInsetsToMaxiPlayer(insets));
    return insets;
  }

  private void restoreStatusBarStyle() {
    try {
      // If the context is not an Activity, the cast throws; the catch logs it and leaves the
      // status bar as it was.
      Activity activity = ((Activity) getContext());
      // Restores once: clearing the saved mode makes later calls do nothing until setDarkStatusBar
      // saves a mode again.
      if (statusBarStyle != null) {
        SystemBarsHelper.setStatusBarMode(activity, statusBarStyle);
        statusBarStyle = null;
      }
    } catch (Exception ex) {
      Timber.e(ex);
    }
  }

  private Theme statusBarStyle = null;

  /**
   * Saves the current status bar mode for restoreStatusBarStyle unless one is already saved, then
   * forces it dark.
   */
  private void setDarkStatusBar() {
    try {
      Activity activity = ((Activity) getContext());

      if (statusBarStyle == null) {
        statusBarStyle = SystemBarsHelper.getStatusBarMode(activity);
      }
      SystemBarsHelper.setStatusBarMode(activity, Theme.DARK);

    } catch (Exception ex) {
      Timber.e(ex);
    }
  }

  /**
   * newHeight is the closed offset. Example: height 1000 and mini player 120 give closed 1000,
   * mini 880 and maxi 0.
   */
  private void updateForState(int newHeight) {
    switch (state) {
      case CLOSED:
        applyTranslationY(newHeight);
        break;
      case MAXIPLAYER:
        applyTranslationY(0);
        break;
      case MINIPLAYER:
        applyTranslationY(miniPlayerOffset);
        break;
      default:
        // The playersframe is in an unknown state.
        break;
    }
  }

  private static void setTranslation(PlayersFrame view, float px) {
    view.applyTranslationY(px);
  }

  private void applyTranslationY(float px) {
    translationY = px;
    // With miniPlayerOffset 880, an offset of 880 or more hides the maxi player, and a lower one
    // such as 500 mid-animation shows it. The scrim shows for any offset above 0.
    maxiPlayerView.setVisibility(px >= miniPlayerOffset ? View.GONE : View.VISIBLE);
    scrimView.setVisibility(px <= 0 ? View.GONE : View.VISIBLE);
    // postInvalidate can be called off the main thread; the redraw makes dispatchDraw use the new
    // offset.
    postInvalidate();
  }

  /**
   * The translation moves only the drawing. Children keep their layout positions, which touch
   * dispatch uses.
   */
  @Override protected void dispatchDraw(Canvas canvas) {
    canvas.save();
    canvas.translate(0, translationY);
    super.dispatchDraw(canvas);
    canvas.restore();
  }

  void addMiniPlayerListener(MiniPlayerListener listener){
    miniPlayerListeners.add(listener);
  }

  void addMaxiPlayerListener(MaxiPlayerListener listener){
    maxiPlayerListeners.add(listener);
  }

  /**
   * Only the animated move to the mini player subtracts this value; the non-animated path ignores
   * it.
   */
  public void setBottomPanelOffset(int bottomPanelOffset) {
    this.bottomPanelOffset = bottomPanelOffset;
  }

  @Override public void setProgress(double progress, long total, boolean isPremium) {
    maxiPlayerView.setProgress(progress, total, isPremium);
  }

  public void setMinimizeClickedListener(MaxiPlayerView.OnMinimizeClickedListener minimizeClickedListener) {
    this.minimizeClickedListener = minimizeClickedListener;
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Example: h 1000 and a mini player of 120 give 880. Reapplying the state with the new height
    // keeps the position after a resize.
    miniPlayerOffset = h - MiniPlayerViewUtils.INSTANCE.getMiniPlayerHeightPx(getContext());
    updateForState(h);
  }

  void setVisibilityListener(ShownListener listener) {
    visibilityListener = listener;
  }

  public void setState(PlayersLayoutState state) {
    // Non-animated, so no mini or maxi listener is notified.
    setStateAnimated(state, false, 0);
  }

  public void setStateAnimated(PlayersLayoutState state, boolean animated, int duration) {
    this.state = state;
    if (state == PlayersLayoutState.MAXIPLAYER) {
      setDarkStatusBar();
    } else {
      restoreStatusBarStyle();
    }

    // Stays 0 for the maxi player, meaning fully on screen.
    int translationTarget = 0;
    if (!animated) {
      // Jumps straight to the state's offset using the current height, with no listener calls.
      updateForState(getHeight());
    } else {
      switch (state) {
        case CLOSED:
          // Animate to a position just offscreen.
          translationTarget = getHeight();
          break;
        // A switch matches labels regardless of their order, so this default covers MAXIPLAYER and
        // any other value except CLOSED and MINIPLAYER.
        default:
          maxiPlayerView.resetSelectionState();
          for (MaxiPlayerListener listener : maxiPlayerListeners) {
            listener.onMaxiPlayerSet();
          }
          break;
        case MINIPLAYER:
          // Example: offset 880 with a bottom panel of 56 targets 824. The listeners fire as the
          // animation starts, not when it ends.
          translationTarget = ((int) miniPlayerOffset) - bottomPanelOffset;
          for (MiniPlayerListener listener : miniPlayerListeners) {
            listener.onMiniPlayerSet();
          }
          break;
      }
      // Starts from the current translationY, so a new animation continues from the last drawn
      // offset.
      startAnimation(new TranslationAnimation(duration, translationY, translationTarget));
    }
  }

  @Override public void setContent(PlaybackItem item) {
    maxiPlayerView.setContent(item);
    // The item is pushed after the maxi view is updated; PlayersLayout relays it onward.
    contentSubject.accept(item);
  }

  @Override public void setPlaybackInfo(PlaybackInfo info) {
    maxiPlayerView.setPlaybackInfo(info);
  }

  @Override public void setPlayerControlsListener(PlayerControlsListener listener) {
    maxiPlayerView.setPlayerControlsListener(listener);
  }

  @Override public void setVisible(boolean isVisible) {
    // Shows only from closed, so a call while the maxi player is open changes nothing. The shown
    // listener fires only on this closed-to-mini step, while hiding closes the frame from any
    // state.
    if (isVisible && state == PlayersLayoutState.CLOSED) {
      setState(PlayersLayoutState.MINIPLAYER);
      if (visibilityListener != null) {
        visibilityListener.onShown();
      }
    } else if (!isVisible) {
      setState(PlayersLayoutState.CLOSED);
    }
  }
}
