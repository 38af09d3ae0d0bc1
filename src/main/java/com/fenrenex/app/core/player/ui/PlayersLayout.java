/*
 * Hosts the screen content and a draggable player overlay in one frame, and routes each touch to
 * one of the two. PlayersLayout wraps exactly one inflated child holding the content, adds a
 * PlayersFrame on top, links it to the media session once the controller connects, and passes
 * presenter calls on to it. PlayersFrame stacks a maxi player, a radio banner and a mini player,
 * and moves all three together by one vertical offset that it applies when drawing and when
 * dispatching touches. The frame is CLOSED, MINIPLAYER or MAXIPLAYER; drags change the offset
 * directly, and releases or taps snap it to a state with a slide animation.
 */
package com.fenrenex.app.core.player.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewCompat;

import com.fenrenex.app.R;
import com.fenrenex.app.common.data.model.PlaybackInfo;
import com.fenrenex.app.util.ToastUtilsKt;
import com.fenrenex.app.core.di.view.ViewComponentKtKt;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper;
import com.fenrenex.app.core.player.ui.controller.MediaSessionExtensionsKt;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView;
import com.fenrenex.app.core.player.ui.miniplayer.MiniPlayerView;
import com.fenrenex.app.core.player.ui.model.PlayerContent;
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class PlayersLayout extends FrameLayout implements PlayerPresenter.View {
    public static final String TAG = "PlayersLayout";

    /**
     * Filled in by the view component injection in the constructor, so these fields are set before
     * onFinishInflate and onAttachedToWindow run.
     */
    @Inject
    MediaControllerConnector mediaControllerConnector;
    private PlayersFrame playersFrame;
    private MediaControllerCompat mediaControllerCompat;
    /**
     * Registered on the controller once it connects. It converts each PlaybackStateCompat into the
     * app's playback state before handing it to the presenter.
     */
    private MediaControllerCompat.Callback mediaControllerCompatCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            playerPresenter.onPlaybackStateChanged(MediaSessionExtensionsKt.toPlaybackState(state));
        }
    };
    @Inject
    MediaControllerWrapper mediaControllerWrapper;
    @Inject
    PlayerPresenter playerPresenter;
    /**
     * Boxed so it stays null until showPlayerUi or hidePlayerUi is first called, and isPlayerShown
     * returns that null until then.
     */
    private Boolean isPlayerShown;
    private View contentContainer;

    /**
     * Both subjects replay their latest value to each new subscriber. latestPlaybackInfo is fed by
     * showPlaybackInfo, and latestPlayerContent is relayed from the frame's own subject.
     */
    public BehaviorSubject<PlaybackInfo> latestPlaybackInfo = BehaviorSubject.create();
    public BehaviorSubject<PlayerContent> latestPlayerContent = BehaviorSubject.create();

    @Override
    public void showPlayerUi() {
        isPlayerShown = true;
        getPlayerControls().setVisible(true);
    }

    @Override
    public void hidePlayerUi() {
        isPlayerShown = false;
        getPlayerControls().setVisible(false);
    }

    @Override
    public void setRadioBannerVisibility(boolean isVisible) {
        playersFrame.setRadioBannerVisibility(isVisible);
    }

    @Override
    public Boolean isPlayerShown() {
        return isPlayerShown;
    }

    @Override
    public void showContent(PlayerContent content) {
        getPlayerControls().setContent(content);
    }

    @Override
    public void showMaxiOverflowMenu() {
        playersFrame.maxiPlayerView.showOverflowMenu();
    }

    @Override
    public void hideMaxiOverflowMenu() {
        playersFrame.maxiPlayerView.hideOverflowMenu();
    }

    @Override
    public void setNextButtonEnabled(final boolean enabled) {
        playersFrame.maxiPlayerView.setNextButtonEnabled(enabled);
    }

    @Override
    public void setPreviousButtonEnabled(final boolean enabled) {
        playersFrame.maxiPlayerView.setPreviousButtonEnabled(enabled);
    }

    @Override
    public void showPlaybackInfo(PlaybackInfo playbackInfo) {
        getPlayerControls().setPlaybackInfo(playbackInfo);
        latestPlaybackInfo.onNext(playbackInfo);
    }

    @Override
    public void updatePlaybackProgress(double progressPercent, long duration, boolean canSeek) {
        getPlayerControls().updatePlaybackProgress(progressPercent, duration, canSeek);
    }

    @Override
    public void showPlaybackError(final String errorMessage) {
        ToastUtilsKt.showErrorToast(getContext(), errorMessage, Toast.LENGTH_SHORT);
    }

    /**
     * Only track content refreshes the favorite state and the stream quality text; any other
     * content type is ignored here.
     */
    @Override
    public void reloadContent(final PlayerContent content) {
        if (content instanceof PlayerContent.Track) {
            PlayerContent.Track trackContent = (PlayerContent.Track) content;
            playersFrame.maxiPlayerView.updateFavoriteState(trackContent.getMetaData());
            playersFrame.maxiPlayerView.updateStreamQualityText();
        }
    }

    @Override
    public void updateExternalPlayers(boolean castPlayerAvailable, boolean syladexPlayerAvailable) {
        playersFrame.maxiPlayerView.updateExternalPlayers(castPlayerAvailable, syladexPlayerAvailable);
    }

    /**
     * The view's context must be an AppCompatActivity, or the cast throws ClassCastException.
     */
    @Override
    public void showPaidFeatureAlertForSkippingTracks() {
        new PaidFeatureAlert.FromSkipTrack().show((AppCompatActivity) getContext(), false, true);
    }

    public enum State {CLOSED, MINIPLAYER, MAXIPLAYER}

    /**
     * Every child is laid out at its normal position, while dispatchDraw shifts the canvas by
     * verticalOffset and dispatchTouchEvent shifts events back by the same amount, so drawing and
     * hit testing agree. Offset -radioBannerHeight shows the maxi player and radioBannerOffset
     * shows the mini player. The frame height places it fully off screen when CLOSED.
     */
    public static class PlayersFrame extends FrameLayout implements PlayerControls, OnTouchListener {
        public static final int MIN_ANIMATION_TIME = 250;
        public static final int DELTA_ANIMATION_TIME = 150;
        /**
         * Snap animations take between 250 and 400 ms; eventUp picks a value in that range from
         * the release velocity.
         */
        public static final int MAX_ANIMATION_TIME = MIN_ANIMATION_TIME + DELTA_ANIMATION_TIME;

        public static final int RADIO_BAR_ANIMATION_DURATION = 500;

        public interface OnMaxiPlayerOpenedListener {
            void onMaxiPlayerOpened();
        }

        public interface OnMaxiPlayerClosedListener {
            void onMaxiPlayerClosed();
        }

        private MaxiPlayerView maxiPlayerView;

        private MiniPlayerView miniPlayerView;

        private TextView radioBanner;
        private final int radioBannerHeight;

        private List<OnMaxiPlayerOpenedListener> maxiPlayerOpenedListeners = new ArrayList<>();
        private List<OnMaxiPlayerClosedListener> maxiPlayerClosedListeners = new ArrayList<>();
        private OnPlayerVisibleListener onPlayerVisibleListener;
        interface OnPlayerVisibleListener { void onPlayerVisible(); }

        /**
         * Subtracted from the mini player offset only by the animated setState path; the
         * unanimated path and onSizeChanged ignore it.
         */
        private int bottomPanelOffset = 0;

        /**
         * Vertical translation in pixels applied to all children. It is changed only through
         * setVerticalOffset, except for the upper clamp in onTouch.
         */
        private float verticalOffset;
        private float radioBannerOffset;
        /**
         * These three are computed in onSizeChanged from radioBannerOffset and stay zero until the
         * first layout.
         */
        private float miniPlayerFadeRange;
        private float miniPlayerFadeThresholdTop;
        private float miniPlayerFadeThresholdBottom;

        /**
         * A release sooner than this many milliseconds after the down event counts as a tap and
         * opens the maxi player.
         */
        private static final int MAX_CLICK_DURATION = 200;

        /**
         * Set when a SlideAnimation is built and cleared when it ends. While it is true, onTouch
         * ignores all events.
         */
        private boolean animating;
        private boolean radioBannerVisible = false;

        private State state = State.CLOSED;

        public PlayersFrame(Context context) {
            super(context);

            this.setBackgroundColor(Color.TRANSPARENT);
            this.setFitsSystemWindows(true);

            radioBannerHeight = getResources().getDimensionPixelSize(R.dimen.radio_banner_height);

            maxiPlayerView = new MaxiPlayerView(context);
            // The maxi player is pushed down by the banner height but keeps its full height. With
            // the MAXIPLAYER offset of -radioBannerHeight, its top then lines up with the top of
            // the frame.
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, radioBannerHeight, 0, -radioBannerHeight);
            maxiPlayerView.setLayoutParams(layoutParams);
            maxiPlayerView.setVisibility(GONE);
            maxiPlayerView.setOnMinimizeClickedListener(() -> this.setState(State.MINIPLAYER, true, MIN_ANIMATION_TIME));
            addView(maxiPlayerView);

            // Children are added maxi, banner, mini, so the mini player is drawn last and on top,
            // and the banner sits between the two players.
            radioBanner = (TextView) LayoutInflater.from(context).inflate(R.layout.view_radio_banner, this, false);
            addView(radioBanner);

            miniPlayerView = new MiniPlayerView(context);
            layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, radioBannerHeight, 0, 0);
            miniPlayerView.setLayoutParams(layoutParams);
            addView(miniPlayerView);

            // The banner starts hidden and is revealed only through setRadioBannerVisibility and
            // syncRadioBannerVisibility.
            radioBanner.setVisibility(GONE);

            radioBanner.setOnTouchListener(this);
            miniPlayerView.setOnTouchListener(this);
            maxiPlayerView.setOnTouchListener(this);

            // Window insets are forwarded only to the maxi player. The other children get none
            // through this listener.
            ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
                ViewCompat.dispatchApplyWindowInsets(maxiPlayerView, insets);
                return insets;
            });
        }

        /**
         * Returns at once when the requested visibility already holds, so repeated calls do not
         * restart the animation.
         */
        void setRadioBannerVisibility(boolean isVisible) {
            if (isVisible == radioBannerVisible)
                return;
            radioBannerVisible = isVisible;

            // The banner slides down by its own height and fades out when hidden, and slides back
            // to 0 and fades in when shown, over 500 ms.
            ViewPropertyAnimator animator = this.radioBanner.animate()
                    .translationY(isVisible ? 0 : radioBannerHeight)
                    .setDuration(RADIO_BAR_ANIMATION_DURATION);

            float newAlpha = isVisible ? 1f : 0f;
            animator.alpha(newAlpha);

            // When showing, visibility is synced at the start of the animation so the fade-in is
            // seen. When hiding, it is synced at the end so the banner stays visible until the
            // fade-out finishes.
            Runnable actionEnd = this::syncRadioBannerVisibility;
            if (isVisible)
                animator.withStartAction(actionEnd);
            else
                animator.withEndAction(actionEnd);
        }

        void addOnMaxiPlayerOpenedListener(OnMaxiPlayerOpenedListener listener) {
            maxiPlayerOpenedListeners.add(listener);
        }
        void addOnMaxiPlayerClosedListener(OnMaxiPlayerClosedListener listener) {
            maxiPlayerClosedListeners.add(listener);
        }
        /**
         * Only one listener is kept, and a new call replaces the previous one.
         */
        void setOnPlayerVisibleListener(OnPlayerVisibleListener listener) { onPlayerVisibleListener = listener; }

        /**
         * When user touches we need to wait for the up event to snap the player into one of the possible states.
         * This will be true from the down event until the up event.
         */
        private boolean waitingForUpEvent;

        private float touchDownY;
        private long startTouchTime;
        /**
         * Obtained lazily on the first touch and cleared on each later down event, then reused for
         * the rest of the gesture.
         */
        private VelocityTracker velocityTracker;

        /**
         * Measured in pixels per second, because eventUp computes velocity with a 1000 ms unit.
         */
        public final static int SWIPE_VELOCITY_THRESHOLD = 1000;



        /**
         * Moves the offset from startOffset to endOffset with acceleration and deceleration. It
         * drives setVerticalOffset on each frame instead of transforming the view itself.
         */
        private class SlideAnimation extends Animation implements Animation.AnimationListener {
            private float startOffset;
            private float deltaOffset;
            private float endOffset;

            public SlideAnimation(long duration, float startOffset, float endOffset) {
                this.startOffset = startOffset;
                this.deltaOffset = endOffset - startOffset;
                this.endOffset = endOffset;
                setDuration(duration);

                // Set at construction rather than on start, so touches are blocked from the moment
                // setState creates the animation.
                animating = true;
                setAnimationListener(this);
                setInterpolator(new AccelerateDecelerateInterpolator());
            }
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                setVerticalOffset(startOffset + (interpolatedTime * deltaOffset));
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sets the exact end value, because the last interpolated frame may not land
                // exactly on it.
                setVerticalOffset(endOffset);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        }

        /**
         * Ends a drag by snapping to MAXIPLAYER or MINIPLAYER according to the release velocity,
         * or according to the position when the velocity is small.
         */
        public void eventUp(MotionEvent event) {
            waitingForUpEvent = false;
            // If this is the receiving view this event coordinates are already offset by the current vertical offset
            // (but if it's a child the offset belongs to the parent)
            // so if the child uses this event it has to offset it to current position;
            event.setLocation(event.getX(), event.getY() - verticalOffset);
            velocityTracker.addMovement(event);
            // Computes the velocity in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            int pointerId = event.getPointerId(event.getActionIndex());
            float yVel = VelocityTrackerCompat.getYVelocity(velocityTracker, pointerId);

            // stop animation returning a negative value
            // larger (0,1) value -> larger delta added to  MIN_ANIMATION_TIME
            double normalizedAnimationSpeed = 1 - Math.min(Math.abs(yVel / 3000.0), 1);
            // Example: yVel 1500 gives normalized speed 1 - 0.5 = 0.5, a delta of 75 and 325 ms.
            // Speeds of 3000 or more give 250 ms, and 0 gives 400 ms.
            int animationDelta = (int) (DELTA_ANIMATION_TIME * normalizedAnimationSpeed);
            int animationTime = MIN_ANIMATION_TIME + animationDelta;
            // A velocity above +1000 snaps to MAXIPLAYER and one below -1000 snaps to MINIPLAYER.
            // Anything in between falls back to the position check.
            if (yVel > SWIPE_VELOCITY_THRESHOLD)
                this.setState(State.MAXIPLAYER, true, animationTime);
            else if (yVel < -SWIPE_VELOCITY_THRESHOLD)
                this.setState(State.MINIPLAYER, true, animationTime);
            else
                // Snap to the miniplayer if dragged below two thirds of the height
                if (verticalOffset > this.getHeight() / 1.5) {
                    // For example, with a height of 1800 the threshold is 1200, so an offset of
                    // 1300 snaps to the mini player.
                    this.setState(State.MINIPLAYER, true, animationTime);
                } else {
                    this.setState(State.MAXIPLAYER, true, animationTime);
                }
        }

        /**
         * Recomputes every size-dependent position, then re-applies the current state's offset
         * without animation so the players stay in place after a resize.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The offset that puts the banner just above a mini-player-high strip at the bottom.
            // Example: h 2000, mini player 150 and banner 50 give 1800.
            this.radioBannerOffset = h - getResources().getDimensionPixelSize(R.dimen.miniplayer_height) - radioBannerHeight;
            // The fade band spans the middle third of the travel. With radioBannerOffset 1800 the
            // thresholds are 599.4 and 1198.8, and the range is 599.4.
            miniPlayerFadeThresholdTop = 0.333f * radioBannerOffset;
            miniPlayerFadeThresholdBottom = 0.666f * radioBannerOffset;
            miniPlayerFadeRange = miniPlayerFadeThresholdBottom - miniPlayerFadeThresholdTop;

            setOffsetForState(h);
        }

        private void setOffsetForState(int height) {
            switch (state) {
                case CLOSED:
                    setVerticalOffset(height);
                    break;
                case MAXIPLAYER:
                    setVerticalOffset(-radioBannerHeight);
                    break;
                case MINIPLAYER:
                    setVerticalOffset(radioBannerOffset);
                    break;
            }
        }

        public void setState(State state) {
            setState(state, false, 0);
        }

        public void setBottomPanelOffset(int bottomPanelOffset) {
            this.bottomPanelOffset = bottomPanelOffset;
        }

        /**
         * With animated false, the offset jumps at once and no listener is called. With animated
         * true, the listeners for MINIPLAYER or MAXIPLAYER fire before the slide starts, even if
         * that state was already current.
         */
        public void setState(State state, boolean animated, int animationTime) {
            this.state = state;
            if (!animated) {
                setOffsetForState(this.getHeight());
            } else {
                int endOffset;

                switch (state) {
                    case CLOSED: {
                        endOffset = this.getHeight();
                        break;
                    }
                    case MINIPLAYER:
                        // The animated mini player position sits bottomPanelOffset pixels higher
                        // than the resting position used by setOffsetForState.
                        endOffset = (int) this.radioBannerOffset - bottomPanelOffset;
                        for (OnMaxiPlayerClosedListener listener : maxiPlayerClosedListeners) {
                            listener.onMaxiPlayerClosed();
                        }
                        break;
                    case MAXIPLAYER:
                    default: {
                        endOffset = -radioBannerHeight;
                        maxiPlayerView.delayTitleScrolling();
                        for (OnMaxiPlayerOpenedListener listener : maxiPlayerOpenedListeners) {
                            listener.onMaxiPlayerOpened();
                        }
                        break;
                    }

                }
                // Starts from the current offset, so an interrupted drag continues smoothly from
                // where the finger left it.
                startAnimation(new SlideAnimation(animationTime, verticalOffset, endOffset));
            }
        }

        /**
         * Besides storing the offset, updates the mini player and banner alpha, the visibility of
         * all three children and the redraw. Every offset change needs these together.
         */
        private void setVerticalOffset(float offset) {
            verticalOffset = offset;

            // logic for fading in/ out the miniplayer
            float alphaChangeValue;

            // Alpha is 1 below the band, 0 above it and linear inside it. Example: thresholds 333
            // and 666 with offset 500 give 1 - (166 / 333), about 0.50.
            if (this.verticalOffset > this.miniPlayerFadeThresholdBottom) {
                alphaChangeValue = 1f;
            } else if (this.verticalOffset < this.miniPlayerFadeThresholdTop) {
                alphaChangeValue = 0f;
            } else {
                Log.d(TAG, String.format("setVerticalOffset() vertical offset = %.2f top %.2f fadeRange %.2f", this.verticalOffset, this.miniPlayerFadeThresholdBottom - this.verticalOffset, miniPlayerFadeRange));
                alphaChangeValue = (1 - ((this.miniPlayerFadeThresholdBottom - this.verticalOffset) / miniPlayerFadeRange));
            }

            miniPlayerView.setAlpha(alphaChangeValue);
            radioBanner.setAlpha(alphaChangeValue);

            // The maxi player is GONE at or past the mini player position, and the mini player is
            // GONE at or above offset 0.
            maxiPlayerView.setVisibility(this.verticalOffset >= radioBannerOffset ? View.GONE : View.VISIBLE);
            miniPlayerView.setVisibility(this.verticalOffset <= 0 ? GONE : View.VISIBLE);
            syncRadioBannerVisibility();
            postInvalidate();
        }

        /**
         * The banner is shown only when it is requested and the offset is positive, so it is never
         * visible over the open maxi player.
         */
        private void syncRadioBannerVisibility() {
            this.radioBanner.setVisibility(this.verticalOffset <= 0 || !this.radioBannerVisible ? GONE : VISIBLE);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Translates drawing only; the children's layout bounds are left where they are.
            canvas.save();
            canvas.translate(0, verticalOffset);
            super.dispatchDraw(canvas);
            canvas.restore();
        }

        /**
         * Attached to all three children, so a drag can start on the banner, the mini player or
         * the top area of the maxi player.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // In MAXIPLAYER, only touches above the bottom of the options menu start a drag, so
            // the controls below it keep their own touches.
            int maxiMenuHeight = maxiPlayerView.findViewById(R.id.player_options_menu).getBottom();
            // Ignore any touch events if closed or if there's an ongoing animation
            if (state == State.CLOSED
                    || animating
                    || (state == State.MAXIPLAYER && event.getY() > maxiMenuHeight )) {
                return false;
            }

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The down time is used for tap detection and the down Y for the drag delta. A
                    // fresh tracker history is started for the new gesture.
                    startTouchTime = System.currentTimeMillis();
                    touchDownY = event.getY();
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);

                    waitingForUpEvent = true;
                    return true;

                case MotionEvent.ACTION_MOVE:
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    // Adds the finger's movement since the down event to the current offset, so
                    // the panel follows the finger.
                    setVerticalOffset(event.getY() - touchDownY + verticalOffset);
                    // If this is the receiving view this event coordinates are already offset by the current vertical offset (
                    // but if it's a child the offset belongs to the parent)
                    // so if the child uses this event it has to offset it to current position;
                    event.setLocation(event.getX(), event.getY() - verticalOffset);
                    velocityTracker.addMovement(event);
                    // Keeps the offset between -radioBannerHeight and radioBannerOffset, the maxi
                    // and mini player positions.
                    if (verticalOffset < -radioBannerHeight) {
                        setVerticalOffset(-radioBannerHeight);
                    } else if (verticalOffset > radioBannerOffset) {
                        verticalOffset = radioBannerOffset;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    long clickDuration = System.currentTimeMillis() - startTouchTime;
                    // A quick tap on the mini player or banner opens the maxi player. In
                    // MAXIPLAYER, taps fall through to the snap logic instead.
                    if (state != State.MAXIPLAYER) {
                        if (clickDuration < MAX_CLICK_DURATION) {
                            setState(State.MAXIPLAYER, true, MIN_ANIMATION_TIME);
                            waitingForUpEvent = false;
                            return true;
                        }
                    }

                    // The tracker can be null if the up event arrives without an earlier down or
                    // move, and eventUp needs one.
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }

                    eventUp(event);
                    return true;
            }
            return false;
        }

        /**
         * Called by PlayersLayout to choose the target. Example: offset 1800 with the banner
         * hidden and 50 px tall sends Y of 1850 and above to the frame, and Y above that to the
         * content.
         */
        boolean shouldDispatchTouchEvent(MotionEvent event) {
            float actualYPosition = event.getY() - verticalOffset;
            // offset of maxiplayer/miniplayer when dragging
            float verticalThreshold = radioBannerVisible ? 0 : radioBannerHeight;

            // While a drag is in progress, every event goes to the frame, even once the finger
            // leaves the players.
            return waitingForUpEvent || actualYPosition >= verticalThreshold;
        }

        /**
         * Changes the event in place, so callers must not reuse its coordinates after this call.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // When dispatching touch event to children we need the offset;
            event.setLocation(event.getX(), event.getY() - verticalOffset);
            return super.dispatchTouchEvent(event);
        }

        @Override
        public void setPlayerControlsListener(PlayerControlsListener listener) {
            miniPlayerView.setPlayerControlsListener(listener);
            maxiPlayerView.setPlayerControlsListener(listener);
        }

        /**
         * Receives every content set through setContent. PlayersLayout relays it to its own
         * subject on the main thread.
         */
        public BehaviorSubject<PlayerContent> latestPlayerContent = BehaviorSubject.create();

        @Override
        public void setContent(PlayerContent content) {
            miniPlayerView.setContent(content);
            maxiPlayerView.setContent(content);
            latestPlayerContent.onNext(content);
        }

        @Override
        public void setPlaybackInfo(PlaybackInfo playbackInfo) {
            miniPlayerView.setPlaybackInfo(playbackInfo);
            maxiPlayerView.setPlaybackInfo(playbackInfo);
        }

        /**
         * Showing from CLOSED places the mini player without animation and notifies the visible
         * listener. Showing while already open does nothing, and hiding always jumps to CLOSED.
         */
        @Override
        public void setVisible(boolean visible) {
            if (visible && state == State.CLOSED) {
                setState(State.MINIPLAYER);
                if (onPlayerVisibleListener != null) onPlayerVisibleListener.onPlayerVisible();
            } else if (!visible) {
                setState(State.CLOSED);
            }
        }

        @Override
        public void updatePlaybackProgress(double progressPercent, long duration, boolean canSeek) {
            miniPlayerView.updatePlaybackProgress(progressPercent, duration, canSeek);
            maxiPlayerView.updatePlaybackProgress(progressPercent, duration, canSeek);
        }

    }

    public PlayersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs here, before inflation finishes, because onFinishInflate already
        // registers lambdas that use playerPresenter.
        ViewComponentKtKt.createViewComponent(context).inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        connectToMediaSession();
    }

    /**
     * The presenter is bound, and set as the controls listener, only after the controller
     * connects. Until then, user actions on the players reach no presenter.
     */
    private void connectToMediaSession() {
        mediaControllerConnector.connectToMediaController(getContext(), mediaControllerCompat -> {
            this.mediaControllerCompat = mediaControllerCompat;
            mediaControllerCompat.registerCallback(mediaControllerCompatCallback);
            mediaControllerWrapper.bindMediaControllerCompat(mediaControllerCompat);
            playerPresenter.bindView(this, mediaControllerWrapper);
            getPlayerControls().setPlayerControlsListener(playerPresenter);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // The controller is still null if the connection never completed before detaching.
        if (mediaControllerCompat != null) {
            mediaControllerCompat.unregisterCallback(mediaControllerCompatCallback);
        }
        mediaControllerConnector.disconnectFromMediaController();
        playerPresenter.unbindView();
        super.onDetachedFromWindow();
    }

    /**
     * @return A list of all recursive child views with a given tag.
     */
    private ArrayList<View> getViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> views = new ArrayList<>();
        final int childCount = root.getChildCount();
        // Depth-first search: the matches inside a child are added before the child itself.
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);

            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }

            final Object tagObj = child.getTag();
            if (tagObj != null && tagObj.equals(tag)) {
                views.add(child);
            }

        }
        return views;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Exactly one inflated child is required; the frame is added afterwards and is not part of
        // this count.
        if (this.getChildCount() != 1)
            throw new RuntimeException(PlayersLayout.class.getName() + " can only have one direct child, it's been inflated with " + this.getChildCount() + " children instead");

        contentContainer = this.findViewById(R.id.content_container);

        // Added after the content, so it is drawn above it and fills the whole layout.
        playersFrame = new PlayersFrame(this.getContext());
        playersFrame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // When the player first appears, every view tagged with the needs_player_offset string
        // gets bottom padding equal to the mini player height, so its content is not hidden under
        // the mini player.
        playersFrame.setOnPlayerVisibleListener(() -> {
            for (View view : getViewsByTag((ViewGroup) contentContainer, this.getContext().getString(R.string.needs_player_offset))) {
                if (view != null) {
                    view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.miniplayer_height));
                }
            }
        });
        playersFrame.addOnMaxiPlayerOpenedListener(() -> playerPresenter.onMaxiPlayerOpened());
        playersFrame.addOnMaxiPlayerClosedListener(() -> playerPresenter.onMaxiPlayerClosed());
        this.addView(playersFrame);

        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            ViewCompat.dispatchApplyWindowInsets(playersFrame, insets);
            return insets;
        });

        Timber.d("Setup subscriber");
        // Relays the frame's content to this layout's subject on the main thread. Errors and
        // completion are not acted on.
        playersFrame.latestPlayerContent.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayerContent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PlayerContent playerContent) {
                        Timber.d("Got onNext for PlayersFrame");

                        latestPlayerContent.onNext(playerContent);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Adds listeners next to the presenter's own ones; they are called in the order they were
     * added.
     */
    public void setCallbacks(PlayersFrame.OnMaxiPlayerOpenedListener onMaxiPlayerOpenedListener, PlayersFrame.OnMaxiPlayerClosedListener onMaxiPlayerClosedListener) {
        playersFrame.addOnMaxiPlayerOpenedListener(onMaxiPlayerOpenedListener);
        playersFrame.addOnMaxiPlayerClosedListener(onMaxiPlayerClosedListener);
    }

    public PlayerControls getPlayerControls() {
        return playersFrame;
    }

    public State getState() {
        return playersFrame.state;
    }

    /**
     * Animated collapse to the mini player; it also notifies the closed listeners.
     */
    public void closeMaxiPlayer() {
        playersFrame.setState(State.MINIPLAYER, true, PlayersFrame.MIN_ANIMATION_TIME);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Throws NullPointerException with this message when onFinishInflate found no view with
        // the content_container id.
        Objects.requireNonNull(contentContainer, "The layout wrapping the content in a MediaSessionActivity subtype " +
                "has to be assigned the id 'content_container' but it's not!");
        // Each event goes to either the frame or the content, never both.
        if (playersFrame.shouldDispatchTouchEvent(event)) {
            return playersFrame.dispatchTouchEvent(event);
        } else {
            return contentContainer.dispatchTouchEvent(event);
        }
    }

    /**
     * Affects only later animated moves to the mini player; the current offset does not change.
     */
    public void setBottomPanelOffset(int bottomPanelOffset) {
        playersFrame.setBottomPanelOffset(bottomPanelOffset);
    }
}
