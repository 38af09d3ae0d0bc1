/*
 * Connects to a media session when attached and, once a controller arrives, hooks it to the
 * presenter, which drives this view through the PlayerView methods. Most calls are forwarded to
 * both the frame, which holds the maxi player, and the mini player. expandPlayer and
 * collapsePlayer animate between those two states, fade the mini player and hide or restore the
 * content for accessibility. Items set on the frame are relayed into playersEventSubject and
 * playback info into playbackInfoSubject for outside subscribers. On detach, the layout
 * unregisters the callback, disconnects the session and detaches the presenter.
 */
package com.fenrenex.player.ui;

import app.playback.PlaybackInfo;
import app.playback.PlaybackItem;

import app.player.view.SpeakerVolumeView;

import media.session.MediaControllerConnection;
import media.session.MediaControllerPlayer;
import media.session.PlaybackStateMapper;

import player.miniplayer.MiniPlayerView;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.fenrenex.core.shared.MiniPlayerViewUtils;
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator;
import com.fenrenex.core.shared.snackbar.SnackbarType;
import com.fenrenex.models.ui.PlayersLayoutState;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;

import app.playback2.LayoutIds;
import app.StringIds;

import links.Navigator;

import app.ui.subscribe.SubscribePromptDialog;

import views.ViewEntryPointProvider;

import com.jakewharton.rxrelay2.ReplayRelay;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Wraps exactly one content child and overlays the player frame, the mini player and a volume
 * sheet. Touches are routed by the player state. The constructor injects, so the application
 * context must implement ViewEntryPointProvider.
 */
public class PlayersLayout extends FrameLayout implements PlayerControlsPresenter.PlayerView {

  /**
   * The constructor fills these injected fields, so they are set before onFinishInflate and before
   * attachment.
   */
  @Inject
  PlayerControlsPresenter presenter;
  @Inject MediaControllerConnection mediaSessionConnector;
  @Inject
  MediaControllerPlayer sessionHelper;
  @Inject Navigator activityNavigator;

  private MediaControllerCompat mediaController;
  private PlayersFrame playersFrame;
  private MiniPlayerView miniPlayerView;
  private View contentContainer;
  private SpeakerVolumeView bottomSheet;

  /**
   * Null until hideContent or resetAnimation runs, so isAttached can return null.
   */
  private Boolean visible;

  public ReplayRelay<PlaybackInfo> playbackInfoSubject = ReplayRelay.create();
  public ReplayRelay<PlaybackItem> playersEventSubject = ReplayRelay.create();

  public PlayersLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    ((ViewEntryPointProvider) context.getApplicationContext()).viewEntryPoint(context).inject(this);
  }

  /**
   * Runs from the connect callback. The order is: register the state callback, attach the helper,
   * attach the presenter, then make the presenter the listener of both players.
   */
  private void attachMediaController(MediaControllerCompat mediaController) {
    this.mediaController = mediaController;

    // Unregistered in onDetachedFromWindow, which does so only if a controller ever arrived.
    mediaController.registerCallback(mediaCallback);

    sessionHelper.attachController(mediaController);
    presenter.attach(this, sessionHelper);

    getPlayerControls().setPlayerControlsListener(presenter);
    miniPlayerView.setPlayerControlsListener(presenter);
  }

  private MediaControllerCompat.Callback mediaCallback =
          new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
              super.onPlaybackStateChanged(state);
              // Every playback state change is mapped and handed to the presenter.
              presenter.onPlayerState(PlaybackStateMapper.INSTANCE.toPlayerState(state));
            }
          };

  private void hideMiniPlayerView() {
    miniPlayerView.setVisibility(View.GONE);
  }

  private void applyContentPadding() {
    // Every view under the content tagged with the bottom padding string gets bottom padding equal
    // to the mini player height, and its other paddings are set to 0. The frame's shown listener
    // triggers this on each closed-to-mini step.
    ArrayList<View> views = findViewsByTag((ViewGroup) contentContainer, getContext().getString(StringIds.bottom_padding_tag));
    for (View view: views) {
      if (view == null) {
        continue;
      }
      view.setPadding(0, 0, 0, MiniPlayerViewUtils.INSTANCE.getMiniPlayerHeightPx(getContext()));
    }
  }

  private void resumePresenter() {
    presenter.expand();
  }

  private void pausePresenter() {
    presenter.collapse();
  }

  private void applyInsetsToFrame(WindowInsetsCompat insets) {
    ViewCompat.dispatchApplyWindowInsets(playersFrame, insets);
  }

  private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    // Defers handing the insets to the frame, and returns them unchanged.
    post(() -> applyInsetsToFrame(insets));
    return insets;
  }

  private void onMiniPlayerClicked(View view) {
    expandPlayer();
  }

  /**
   * Compares raw screen coordinates with the mini player's screen bounds, edges included. Example:
   * top 1800 and height 120 accept y 1920 but reject y 1921.
   */
  private boolean isTouchInMiniPlayer(MotionEvent event) {
    int[] viewLocation = new int[2];
    miniPlayerView.getLocationOnScreen(viewLocation);
    int left = viewLocation[0];
    int top = viewLocation[1];
    int right = left + miniPlayerView.getWidth();
    int bottom = top + miniPlayerView.getHeight();
    float evX = event.getRawX();
    float evY = event.getRawY();
    return evX >= left && evX <= right && evY >= top && evY <= bottom;
  }

  private void setContainerAccessibilityEnabled(boolean enabled) {
    if (enabled) {
      contentContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    } else {
      // Hides the whole content subtree from accessibility while the maxi player covers it.
      contentContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }
  }

  private void connectMediaSession() {
    // The callback may run later. Only when it delivers a controller is it attached.
    mediaSessionConnector.connect(getContext(), controller -> {
      attachMediaController(controller);
      return Unit.INSTANCE;
    });
  }

  private void fadeInMiniPlayer() {
    // Alpha is set to 0 before the view becomes visible, so it fades in from nothing.
    // setListener(null) clears any listener left on the view's shared animator.
    miniPlayerView.setAlpha(0);
    miniPlayerView.setVisibility(View.VISIBLE);
    miniPlayerView.animate().alpha(1f).setDuration(200).setListener(null);
  }

  private void fadeOutMiniPlayer() {
    miniPlayerView.setAlpha(1f);
    // The view becomes GONE only in the end action, after the 200 ms fade.
    miniPlayerView.animate().alpha(0f).setDuration(200).withEndAction(this::hideMiniPlayerView).setListener(null);
  }

  /**
   * Searches depth first and does not check the root itself. A tagged group is added after its
   * descendants: if group A and its child B are both tagged, the result is [B, A].
   */
  private ArrayList<View> findViewsByTag(ViewGroup root, String tag) {
    ArrayList<View> views = new ArrayList<>();

    int childCount = root.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = root.getChildAt(i);
      if (child instanceof ViewGroup) {
        views.addAll(findViewsByTag((ViewGroup) child, tag));
      }

      Object tagObject = child.getTag();
      // Matches with equals on the tag object, so only a tag equal to the string counts.
      if (tagObject != null && tagObject.equals(tag)) {
        views.add(child);
      }
    }
    return views;
  }

  public void showBottomMessage(String selectedDeviceName, int volume, int maxVolume) {
    bottomSheet.showVolume(selectedDeviceName, volume, maxVolume);
  }

  public void expandPlayer() {
    // The frame's animated move to the maxi player notifies the maxi listeners, including
    // presenter.expand.
    playersFrame.setStateAnimated(PlayersLayoutState.MAXIPLAYER, true, 250);
    fadeOutMiniPlayer();
    setContainerAccessibilityEnabled(false);
  }

  public void setPlayersFrameListeners(PlayersFrame.MaxiPlayerListener listener,
                                       PlayersFrame.MiniPlayerListener miniListener) {
    // Adds to the frame's lists rather than replacing, so repeated calls pile up listeners.
    playersFrame.addMaxiPlayerListener(listener);
    playersFrame.addMiniPlayerListener(miniListener);
  }

  @Override public void renderControls(PlaybackInfo info) {
    getPlayerControls().setPlaybackInfo(info);
    miniPlayerView.setPlaybackInfo(info);
    playbackInfoSubject.accept(info);
  }

  @Override
  public void showSkipping() {
    SnackbarCoordinator.INSTANCE.displaySnackBar(
        SnackbarType.Info,
        getContext().getString(StringIds.player_info_message),
        0);
  }

  @Override public void bindItem(PlaybackItem item) {
    getPlayerControls().setContent(item);
    miniPlayerView.setContent(item);
  }

  @Override public Boolean isAttached() {
    return visible;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // contentContainer is set in onFinishInflate; a null here means no view with the
    // content_container id was found.
    if (contentContainer == null) {
      throw new NullPointerException("The layout wrapping the content in a MediaSessionActivity subtype has to be assigned the id 'content_container' but it's not!");
    }

    // Touches go to the player only where it is shown; everything else goes to the content.
    switch (getState()) {
      case MAXIPLAYER:
        return super.dispatchTouchEvent(ev);
      // Only touches inside the mini player's bounds reach this layout's children; the rest go
      // straight to the content.
      case MINIPLAYER:
        if (isTouchInMiniPlayer(ev)) {
          return super.dispatchTouchEvent(ev);
        } else {
          return contentContainer.dispatchTouchEvent(ev);
        }
      // Closed and any other state send every touch to the content.
      default:
        return contentContainer.dispatchTouchEvent(ev);
    }
  }

  @Override public void hideContent() {
    visible = false;
    miniPlayerView.setVisibility(View.GONE);
    // setVisible(false) closes the frame from any state, without animation.
    getPlayerControls().setVisible(false);
  }

  @Override
  public void showError(String errorMessage) {
    SnackbarCoordinator.INSTANCE.displaySnackBar(SnackbarType.Error, errorMessage,
                                                 -1);
  }

  @Override
  public void showSeekBar() {
    // A refused skip shows the skip upsell, as the web app's "fromSkipTrack" message does.
    new SubscribePromptDialog.SkipTrack().showDialog((AppCompatActivity) getContext(), true);
  }

  public PlayerControls getPlayerControls() {
    return playersFrame;
  }

  public PlayersLayoutState getState() {
    return playersFrame.state;
  }

  @Override public void showPlayButton() {
    playersFrame.maxiPlayerView.showAddToPlaylistButton();
  }

  @Override public void showItem(PlaybackItem item) {
    // Only track items update the favorite state and stream quality; other items are ignored.
    if (item instanceof PlaybackItem.TrackItem) {
      PlaybackItem.TrackItem trackItem = (PlaybackItem.TrackItem) item;
      playersFrame.maxiPlayerView.setFavoriteState(trackItem.getMetaData());
      playersFrame.maxiPlayerView.onStreamQualityChanged();
    }
  }

  @Override public void resetAnimation() {
    visible = true;
    miniPlayerView.setVisibility(View.VISIBLE);
    // setVisible(true) moves the frame to the mini player only if it was closed, which also
    // triggers applyContentPadding.
    getPlayerControls().setVisible(true);
  }

  @Override public void setTransportState(boolean shuffle, boolean repeat) {
    playersFrame.maxiPlayerView.setMediaRouteVisibility(shuffle, repeat);
  }

  @Override public void showPauseButton() {
    playersFrame.maxiPlayerView.hideAddToPlaylistButton();
  }

  @Override
  public void updateProgress(double progress, long duration, boolean isPremium) {
    getPlayerControls().setProgress(progress, duration, isPremium);
    miniPlayerView.setProgress(progress, duration, isPremium);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    connectMediaSession();
  }

  @Override
  protected void onDetachedFromWindow() {
    // The controller is null if the session never delivered one.
    if (mediaController != null) {
      mediaController.unregisterCallback(mediaCallback);
    }
    mediaSessionConnector.disconnect();
    presenter.detach();

    super.onDetachedFromWindow();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Exactly one inflated child is allowed: the content. The views added below come after it, so
    // they draw on top.
    if (getChildCount() != 1) {
      throw new RuntimeException(PlayersLayout.class.getName() + " can only have one direct child, it's been inflated with " + getChildCount() + " children instead");
    }
    contentContainer = findViewById(LayoutIds.content_container);
    playersFrame = new PlayersFrame(getContext());
    playersFrame.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // Runs on each closed-to-mini step of the frame.
    playersFrame.setVisibilityListener(this::applyContentPadding);
    playersFrame.setMinimizeClickedListener(this::collapsePlayer);
    playersFrame.addMaxiPlayerListener(this::resumePresenter);
    // Animated moves to the maxi player call presenter.expand, and animated moves to the mini
    // player call presenter.collapse.
    playersFrame.addMiniPlayerListener(this::pausePresenter);
    addView(playersFrame);

    ViewCompat.setOnApplyWindowInsetsListener(this, this::onApplyWindowInsets);

    int miniPlayerHeightPx = MiniPlayerViewUtils.INSTANCE.getMiniPlayerHeightPx(getContext());
    miniPlayerView = new MiniPlayerView(getContext());
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, miniPlayerHeightPx);
    params.gravity = Gravity.BOTTOM;
    miniPlayerView.setLayoutParams(params);
    miniPlayerView.setOnClickListener(this::onMiniPlayerClicked);
    // Stays hidden until collapsePlayer or resetAnimation shows it.
    miniPlayerView.setVisibility(View.GONE);
    addView(miniPlayerView);


    Timber.d("Setup subscriber");
    // Items from the frame's replaying relay, past ones included, are delivered on the main thread
    // and pushed into playersEventSubject. Completion and errors are ignored.
    playersFrame.contentSubject.subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new Observer<PlaybackItem>() {
          @Override public void onComplete() {

          }

          @Override public void onSubscribe(Disposable disposable) {

          }

          @Override public void onNext(PlaybackItem result) {
            Timber.d("Got onNext for PlayersFrame");
            playersEventSubject.accept(result);
          }

          @Override public void onError(Throwable e) {

          }
        });

    // Added last, so the volume sheet draws above both players.
    bottomSheet = new SpeakerVolumeView(getContext());
    addView(bottomSheet);
  }

  public void setBottomPanelOffset(int bottomPanelOffset) {
    this.playersFrame.setBottomPanelOffset(bottomPanelOffset);
  }

  @Override public void setNextButtonEnabled(boolean enabled) {
    playersFrame.maxiPlayerView.setNextButtonEnabled(enabled);
  }

  @Override public void setPreviousButtonEnabled(boolean enabled) {
    playersFrame.maxiPlayerView.setPreviousButtonEnabled(enabled);
  }

  public void collapsePlayer() {
    // The frame animates to the mini player, which calls presenter.collapse as the animation
    // starts. The mini player fades in over 200 ms, and the content becomes reachable for
    // accessibility again.
    playersFrame.setStateAnimated(PlayersLayoutState.MINIPLAYER, true, 250);
    fadeInMiniPlayer();
    setContainerAccessibilityEnabled(true);
  }
}
