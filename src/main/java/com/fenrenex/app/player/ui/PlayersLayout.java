/*
 * Wraps the screen's single content child and lays a player panel over it that slides between
 * hidden, a mini player docked at the bottom, and a full-screen maxi player. On attach it connects
 * to the media controller asynchronously, and only after that connection binds the presenter,
 * which then drives the panel through the view callbacks here; detach undoes this. Touches go to
 * the panel when they land on its drawn area or a panel drag is in progress, otherwise to the
 * content. The panel keeps one vertical offset that shifts its drawing, rescales touch
 * coordinates, sets the mini player and radio banner fade and decides which player is visible;
 * states, drags and slide animations all work by changing it.
 */
package com.fenrenex.app.player.ui;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewCompat;

import com.fenrenex.app.R;
import com.fenrenex.app.di.view.ViewComponentKt;
import com.fenrenex.app.model.PlaybackInfo;
import com.fenrenex.app.player.MediaControllerConnector;
import com.fenrenex.app.player.MediaControllerWrapper;
import com.fenrenex.app.player.PlayerControls;
import com.fenrenex.app.player.ui.maxiplayer.MaxiPlayerView;
import com.fenrenex.app.player.ui.miniplayer.MiniPlayerView;
import com.fenrenex.app.player.ui.model.PlayerContent;
import com.fenrenex.app.subscriptions.PaidFeatureAlert;
import com.fenrenex.app.util.ToastUtilsKt;

import java.util.ArrayList;

import javax.inject.Inject;

public class PlayersLayout extends FrameLayout implements PlayerPresenter.View {
    public static final String TAG = PlayersLayout.class.getSimpleName();
    private PlayersFrame playersFrame;
    private View contentContainer;
    /**
     * Stays null until the presenter first calls showPlayerUi or hidePlayerUi, so isPlayerShown
     * can return null.
     */
    private Boolean isPlayerShown;
    /**
     * Set only inside the connector's callback; onDetachedFromWindow checks it for null because a
     * detach can happen before the connection completes.
     */
    private MediaControllerCompat mediaControllerCompat;

    /**
     * These fields have no access modifier so the members injector in this package can assign them
     * directly.
     */
    @Inject
    PlayerPresenter playerPresenter;

    @Inject
    MediaControllerConnector mediaControllerConnector;

    @Inject
    MediaControllerWrapper mediaControllerWrapper;

    @Override
    public void showPlayerUi() {
        isPlayerShown = true;
        getPlayerControls().setVisible(true);
    }

    /**
     * Jumps straight to CLOSED with no animation, so neither the maxi-opened nor the maxi-closed
     * listener fires.
     */
    @Override
    public void hidePlayerUi() {
        isPlayerShown = false;
        getPlayerControls().setVisible(false);
    }

    @Override
    public void setRadioBannerVisibility(final boolean visible) {
        playersFrame.setRadioBannerVisibility(visible);
    }

    @Override
    public Boolean isPlayerShown() {
        return isPlayerShown;
    }

    @Override
    public void showContent(PlayerContent playerContent) {
        getPlayerControls().setContent(playerContent);
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        playersFrame.maxiPlayerView.setNextButtonEnabled(enabled);
    }

    @Override
    public void setPreviousButtonEnabled(boolean enabled) {
        playersFrame.maxiPlayerView.setPreviousButtonEnabled(enabled);
    }

    @Override
    public void showPlaybackInfo(PlaybackInfo playbackInfo) {
        getPlayerControls().setPlaybackInfo(playbackInfo);
    }

    @Override
    public void updatePlaybackProgress(double progress, long itemDuration, boolean allowSeeking) {
        getPlayerControls().updatePlaybackProgress(progress, itemDuration, allowSeeking);
    }

    /**
     * The three resting positions of the panel; each maps to one vertical offset in
     * PlayersFrame.setOffsetForState.
     */
    public enum State {
        CLOSED, MINIPLAYER, MAXIPLAYER
    }

    @Override
    public void showPlaybackError(String message) {
        ToastUtilsKt.showErrorToast(getContext(), message, 0);
    }

    /**
     * Only track content refreshes favorite state and stream quality text; other PlayerContent
     * kinds are ignored.
     */
    @Override
    public void reloadContent(PlayerContent newContent) {
        if (newContent instanceof PlayerContent.Track) {
            PlayerContent.Track playerTrack = (PlayerContent.Track) newContent;
            playersFrame.maxiPlayerView.updateFavoriteState(playerTrack.getMetaData());
            playersFrame.maxiPlayerView.updateStreamQualityText();
        }
    }

    @Override
    public void updateExternalPlayers(boolean chromecastAvailable,  boolean isAudioCastSessionAvailable) {
        playersFrame.maxiPlayerView.updateExternalPlayers(chromecastAvailable, isAudioCastSessionAvailable);
    }

    /**
     * Requires the view's context to be an AppCompatActivity, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void showPaidFeatureAlertForSkippingTracks() {
        new PaidFeatureAlert.FromSkipTrack().show((AppCompatActivity) getContext(), false, true);
    }


    /**
     * Injection runs here so the presenter, connector and wrapper exist before onAttachedToWindow
     * and the panel listeners use them.
     */
    public PlayersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewComponentKt.createViewComponent(context).inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        connectToMediaSession();
    }

    /**
     * The callback stores the controller, subscribes to playback state, gives the controller to
     * the wrapper before the presenter is bound with that wrapper, and only then routes control
     * clicks to the presenter.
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

    /**
     * Converts each platform playback state into the app's PlaybackState and forwards it to the
     * presenter.
     */
    private MediaControllerCompat.Callback mediaControllerCompatCallback = new MediaControllerCompat.Callback() {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            playerPresenter.onPlaybackStateChanged(PlaybackState.fromPlaybackStateCompat(state));
        }
    };

    /**
     * The callback is removed before disconnecting and unbinding the presenter; the null check
     * covers a detach before the connection completed.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mediaControllerCompat != null) {
            mediaControllerCompat.unregisterCallback(mediaControllerCompatCallback);
        }
        mediaControllerConnector.disconnectFromMediaController();
        playerPresenter.unbindView();
        super.onDetachedFromWindow();
    }

    /**
     * Depth-first search below root, excluding root itself; when a child group also matches, its
     * matching descendants are added before the group. Tags are compared with equals against the
     * string, so non-string tags never match.
     */
    private ArrayList<View> getViewsByTag(ViewGroup root, String tag) {

        ArrayList<View> views = new ArrayList<>();
        final int childCount = root.getChildCount();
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

    /**
     * Enforces exactly one inflated child, the content, then adds the player panel as a second
     * child so it draws above the content.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (getChildCount() != 1) {
            throw new RuntimeException(PlayersLayout.class.getName() + " can only have one direct child, it's been inflated with " + getChildCount() + " children instead");
        }

        // Null if no view carries this id; dispatchTouchEvent then throws on the first touch.
        contentContainer = findViewById(R.id.content_container);

        playersFrame = new PlayersFrame(getContext());
        playersFrame.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        playersFrame.setOnPlayerVisibleListener(() -> {

            // Runs when the panel opens from CLOSED: every view tagged with the
            // needs_player_offset string gets bottom padding equal to the mini player height so
            // its end isn't covered by the docked player; its other paddings are overwritten with
            // zero.
            ArrayList<View> views = getViewsByTag((ViewGroup)contentContainer, getContext().getString(R.string.needs_player_offset));
            for (View view : views) {
                if (view != null) {
                    view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.miniplayer_height));
                }
            }

        });
        playersFrame.setOnMaxiPlayerOpenedListener(() -> {
            playerPresenter.onMaxiPlayerOpened();
        });

        playersFrame.setOnMaxiPlayerClosedListener(() -> {
            playerPresenter.onMaxiPlayerClosed();
        });

        addView(playersFrame);

        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            // Pass the insets down to our children
            ViewCompat.dispatchApplyWindowInsets(playersFrame, insets);

            // And return the insets since we haven't consumed them
            return insets;
        });
    }

    /**
     * The panel itself implements PlayerControls, so every control call here reaches both players
     * through it.
     */
    public PlayerControls getPlayerControls() {
        return playersFrame;
    }

    public State getState() {
        return playersFrame.state;
    }

    /**
     * Animated, so it also fires the maxi-closed listener and thus the presenter's
     * onMaxiPlayerClosed.
     */
    public void closeMaxiPlayer() {
        playersFrame.setState(State.MINIPLAYER, true, PlayersFrame.MIN_ANIMATION_TIME);
    }

    /**
     * Each event goes to exactly one side: the panel when it lands at or below the panel's visible
     * top or a panel gesture still awaits its up event, otherwise the content with unchanged
     * coordinates.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentContainer == null)
            throw new NullPointerException("The layout wrapping the content in a MediaSessionActivity subtype has to be assigned the id 'content_container' but it's not!");
        if (playersFrame.shouldDispatchTouchEvent(ev))
            return playersFrame.dispatchTouchEvent(ev);
        return contentContainer.dispatchTouchEvent(ev);
    }

    /**
     * Everything it draws is shifted down by verticalOffset: the frame height when CLOSED,
     * radioBannerOffset for MINIPLAYER and -radioBannerHeight for MAXIPLAYER. Children stay at
     * their laid-out places; only the drawing translation, touch coordinates, alpha and visibility
     * follow the offset.
     */
    private static class PlayersFrame extends FrameLayout implements PlayerControls, View.OnTouchListener {

        public static final int MIN_ANIMATION_TIME = 250;
        public static final int DELTA_ANIMATION_TIME = 150;
        public static final int MAX_ANIMATION_TIME = 400;
        public static final int RADIO_BAR_ANIMATION_DURATION = 500;
        /**
         * Serves both as the fling speed threshold and as the unit given to
         * computeCurrentVelocity, where 1000 yields pixels per second.
         */
        public static final int SWIPE_VELOCITY_THRESHOLD = 1000;
        private MaxiPlayerView maxiPlayerView;
        private MiniPlayerView miniPlayerView;
        private float verticalOffset;
        private float touchDownY;
        /**
         * True from a handled ACTION_DOWN until release, so shouldDispatchTouchEvent keeps sending
         * the rest of a drag here even after the finger leaves the panel.
         */
        private boolean waitingForUpEvent;
        private long startTouchTime;
        /**
         * An up or cancel sooner than this after the down, outside the maxi state, counts as a tap
         * that opens the maxi player.
         */
        private static final int MAX_CLICK_DURATION = 200;

        /**
         * Fade band for the mini player and radio banner, one third and two thirds of
         * radioBannerOffset, set in onSizeChanged.
         */
        private float miniPlayerFadeThresholdTop;
        private float miniPlayerFadeThresholdBottom;
        private float miniPlayerFadeRange;
        private TextView radioBanner;
        /**
         * Set when a SlideAnimation is built and cleared when it ends; onTouch ignores input while
         * it is true.
         */
        private boolean animating;
        /**
         * Offset that docks the mini player at the bottom: frame height minus mini player height
         * minus banner height.
         */
        private float radioBannerOffset;
        private final int radioBannerHeight;
        private State state = State.CLOSED;
        /**
         * Visibility the presenter asked for; syncRadioBannerVisibility still hides the banner
         * while the offset is at or above the top.
         */
        private boolean radioBannerVisible = false;

        private OnMaxiPlayerOpenedListener maxiPlayerOpenedListener;
        private OnMaxiPlayerClosedListener maxiPlayerClosedListener;
        private OnPlayerVisibleListener onPlayerVisibleListener;

        private VelocityTracker velocityTracker;

        /**
         * Children are added maxi, banner, mini, so the mini player draws over the banner and both
         * over the maxi player. The maxi player is pushed down by the banner height with an equal
         * negative bottom margin, keeping its full height, so the MAXIPLAYER offset of
         * -radioBannerHeight puts its top at the frame top; the mini player sits just below the
         * banner area.
         */
        public PlayersFrame(Context context) {
            super(context);
            setBackgroundColor(Color.TRANSPARENT);


            setFitsSystemWindows(true);

            radioBannerHeight = getResources().getDimensionPixelSize(R.dimen.radio_banner_height);

            maxiPlayerView = new MaxiPlayerView(context);
            final FrameLayout.LayoutParams maxiLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            maxiLayoutParams.setMargins(0, radioBannerHeight, 0, -radioBannerHeight);
            maxiPlayerView.setLayoutParams(maxiLayoutParams);
            maxiPlayerView.setVisibility(GONE);
            maxiPlayerView.setOnMinimizeClickedListener(() -> setState(State.MINIPLAYER, true, MIN_ANIMATION_TIME));
            addView(maxiPlayerView);

            radioBanner = (TextView) LayoutInflater.from(context).inflate(R.layout.view_radio_banner, this, false);
            addView(radioBanner);

            miniPlayerView = new MiniPlayerView(context);
            final FrameLayout.LayoutParams miniLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            miniLayoutParams.setMargins(0, radioBannerHeight, 0, 0);
            miniPlayerView.setLayoutParams(miniLayoutParams);
            addView(miniPlayerView);

            radioBanner.setVisibility(GONE);

            // All three children feed the same onTouch, which gets coordinates relative to the
            // touched child.
            radioBanner.setOnTouchListener(this);

            miniPlayerView.setOnTouchListener(this);
            maxiPlayerView.setOnTouchListener(this);

            ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
                // Pass the insets down to our children
                ViewCompat.dispatchApplyWindowInsets(maxiPlayerView, insets);

                // And return the insets since we haven't consumed them
                return insets;
            });
        }


        /**
         * Acts only on a change. Showing syncs visibility at the animation start so the banner is
         * visible while it slides up and fades in; hiding syncs at the end so it turns GONE only
         * after sliding down by its height and fading out.
         */
        void setRadioBannerVisibility(final boolean visible) {
            if (visible != radioBannerVisible) {
                radioBannerVisible = visible;
                ViewPropertyAnimator animator = radioBanner.animate()
                        .translationY(visible ? 0 : radioBannerHeight)
                        .setDuration(RADIO_BAR_ANIMATION_DURATION)
                        .alpha(visible ? 1 : 0);
                Runnable syncRunnable = this::syncRadioBannerVisibility;
                if (visible) {
                    animator.withStartAction(syncRunnable);
                } else {
                    animator.withEndAction(syncRunnable);
                }
            }
        }

        void setOnMaxiPlayerOpenedListener(OnMaxiPlayerOpenedListener maxiPlayerOpenedListener) {
            this.maxiPlayerOpenedListener = maxiPlayerOpenedListener;
        }

        void setOnMaxiPlayerClosedListener(OnMaxiPlayerClosedListener maxiPlayerClosedListener) {
            this.maxiPlayerClosedListener = maxiPlayerClosedListener;
        }

        void setOnPlayerVisibleListener(OnPlayerVisibleListener onPlayerVisibleListener) {
            this.onPlayerVisibleListener = onPlayerVisibleListener;
        }

        /**
         * Settles a released drag. Animation time shrinks with speed: 250 + 150 × (1 − min(|v| /
         * 3000, 1)) ms, so 0 px/s gives 400, 1500 px/s gives 325 and 3000 px/s or more gives 250.
         */
        public void eventUp(MotionEvent event) {
            waitingForUpEvent = false;
            event.setLocation(event.getX(), event.getY() - verticalOffset);
            velocityTracker.addMovement(event);
            velocityTracker.computeCurrentVelocity(PlayersFrame.SWIPE_VELOCITY_THRESHOLD);
            final int activePointerId = event.getPointerId(event.getActionIndex());
            float velocityY = VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
            int animationTime = MIN_ANIMATION_TIME + (int) (DELTA_ANIMATION_TIME * (1 - Math.min(Math.abs(velocityY / (SWIPE_VELOCITY_THRESHOLD * 3.0)), 1)));
            // Velocity beyond plus or minus 1000 picks the state by its sign; a slower release
            // goes by position, to the mini player when the offset exceeds two thirds of the
            // height, e.g. above 800 on a 1200 px frame, otherwise to the maxi player.
            if (velocityY > SWIPE_VELOCITY_THRESHOLD) {
                setState(State.MAXIPLAYER, true, animationTime);
            } else if (velocityY < -SWIPE_VELOCITY_THRESHOLD) {
                setState(State.MINIPLAYER, true, animationTime);
            } else if (verticalOffset > getHeight() / 1.5) {
                setState(State.MINIPLAYER, true, animationTime);
            } else {
                setState(State.MAXIPLAYER, true, animationTime);
            }
        }

        /**
         * Recomputes the size-based offsets and reapplies the current state's offset, so the first
         * layout or a resize puts the panel in place. Example: h 1000, mini height 120 and banner
         * 40 give radioBannerOffset 840 and fade thresholds of about 559 and 280.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            radioBannerOffset = h - getResources().getDimensionPixelSize(R.dimen.miniplayer_height) - radioBannerHeight;
            miniPlayerFadeThresholdBottom = radioBannerOffset * 0.666f;
            miniPlayerFadeThresholdTop = radioBannerOffset * 0.333f;
            miniPlayerFadeRange = miniPlayerFadeThresholdBottom - miniPlayerFadeThresholdTop;
            setOffsetForState(h);
        }

        private void setOffsetForState(int h) {
            switch (state) {
                case CLOSED:
                    setVerticalOffset(h);
                    break;
                case MINIPLAYER:
                    setVerticalOffset(radioBannerOffset);
                    break;
                case MAXIPLAYER:
                    setVerticalOffset(- radioBannerHeight);
                    break;
            }
        }

        /**
         * Jumps without animation and fires neither the opened nor the closed listener.
         */
        public void setState(State state) {
            setState(state, false, 0);
        }

        /**
         * The state field changes at once, before any slide ends; listeners fire only on the
         * animated path, at its start, and MINIPLAYER fires the closed listener even when the
         * panel was not in the maxi state.
         */
        public void setState(State state, boolean animate, int animationTime) {
            this.state = state;
            if (!animate) {
                setOffsetForState(getHeight());
            } else {
                int offset;
                switch (state) {
                    case CLOSED:
                        offset = getHeight();
                        break;
                    case MINIPLAYER:
                        offset = (int) radioBannerOffset;
                        if (maxiPlayerClosedListener != null) {
                            maxiPlayerClosedListener.onMaxiPlayerClosed();
                        }
                        break;
                    case MAXIPLAYER:
                        offset = -radioBannerHeight;
                        maxiPlayerView.delayTitleScrolling();
                        if (maxiPlayerOpenedListener != null)
                            maxiPlayerOpenedListener.onMaxiPlayerOpened();
                        break;
                    default:
                        offset = -radioBannerHeight;
                        break;
                }
                // Starts from the current offset, so a slide that interrupts another continues
                // from where that one was.
                startAnimation(new SlideAnimation(animationTime, verticalOffset, offset));
            }
        }

        /**
         * Every drag step and animation frame passes through here. Alpha example:
         * radioBannerOffset 900 gives thresholds 599.4 and 299.7; offset 450 gives 1 − (599.4 −
         * 450) / 299.7, about 0.5.
         */
        private void setVerticalOffset(float offset) {
            verticalOffset = offset;
            float alpha = 1.0f;
            if (offset > miniPlayerFadeThresholdBottom) {
                alpha = 1.0f;
            } else if (offset < miniPlayerFadeThresholdTop) {
                alpha = 0.0f;
            } else {
                Log.d(TAG, String.format("setVerticalOffset() vertical offset = %.2f top %.2f fadeRange %.2f", offset, miniPlayerFadeThresholdBottom - offset, miniPlayerFadeRange));
                alpha = (1.0f - (miniPlayerFadeThresholdBottom - offset) / miniPlayerFadeRange);
            }
            miniPlayerView.setAlpha(alpha);
            radioBanner.setAlpha(alpha);
            // The maxi player is GONE at or below the mini position and the mini player GONE at or
            // above the top, so both are visible only mid-slide.
            maxiPlayerView.setVisibility(offset >= radioBannerOffset ? View.GONE : View.VISIBLE);
            miniPlayerView.setVisibility(offset <= 0 ? View.GONE : View.VISIBLE);
            syncRadioBannerVisibility();
            // A redraw is enough because only dispatchDraw applies the offset; layout never
            // changes.
            postInvalidate();
        }

        private void syncRadioBannerVisibility() {
            radioBanner.setVisibility(verticalOffset <= 0 || !radioBannerVisible ? GONE : VISIBLE);
        }

        /**
         * The translation affects drawing only, not hit testing, which is why touch coordinates
         * are shifted by the offset separately.
         */
        @Override
        protected void dispatchDraw(Canvas canvas) {
            canvas.save();
            canvas.translate(0, verticalOffset);
            super.dispatchDraw(canvas);
            canvas.restore();
        }

        /**
         * Refuses touches when closed, while animating, or below the maxi player's top bar, so the
         * maxi content keeps handling its own touches and only the top bar drags the maxi player.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            View titleBar = maxiPlayerView.findViewById(R.id.top_bar);
            int titleBarBottom = titleBar.getBottom();
            if (state == State.CLOSED || animating || (state == State.MAXIPLAYER && event.getY() > titleBarBottom) ) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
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
                    // Since dispatchTouchEvent subtracts the offset, the point relative to the
                    // child changes only by finger movement since the last offset update, so
                    // adding that difference each move keeps the panel under the finger.
                    setVerticalOffset(verticalOffset + (event.getY() - touchDownY));
                    event.setLocation(event.getX(), event.getY() - verticalOffset);
                    velocityTracker.addMovement(event);
                    // Clamps the offset between the maxi position and the mini position.
                    if (verticalOffset < (-radioBannerHeight)) {
                        setVerticalOffset((-radioBannerHeight));
                    } else if (verticalOffset > radioBannerOffset) {
                        verticalOffset = radioBannerOffset;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A short press outside the maxi state opens the maxi player; anything else,
                    // including a cancel, is settled by eventUp from speed and position.
                    long clickDuration = System.currentTimeMillis() - startTouchTime;
                    if (state != PlayersLayout.State.MAXIPLAYER && clickDuration < MAX_CLICK_DURATION) {
                        setState(PlayersLayout.State.MAXIPLAYER, true, MIN_ANIMATION_TIME);
                        waitingForUpEvent = false;
                        return true;
                    } else {
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        }
                        eventUp(event);
                        return true;
                    }
            }
            return false;
        }

        /**
         * Example: mini state at offset 840 with a hidden 40 px banner: a touch at y 900 gives top
         * 60 and goes to the panel, one at y 500 gives -340 and goes to the content. A visible
         * banner lowers the limit to 0 so it catches touches too.
         */
        boolean shouldDispatchTouchEvent(MotionEvent event) {
            final float top = event.getY() - verticalOffset;
            final float containerTop = radioBannerVisible ? 0 : radioBannerHeight;
            return waitingForUpEvent || top >= containerTop;
        }

        /**
         * Rewrites the event in place, so it must run only after shouldDispatchTouchEvent has read
         * the raw y.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            ev.setLocation(ev.getX(), ev.getY() - verticalOffset);
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public void setPlayerControlsListener(PlayerControlsListener listener) {
            miniPlayerView.setPlayerControlsListener(listener);
            maxiPlayerView.setPlayerControlsListener(listener);
        }

        @Override
        public void setContent(final PlayerContent newContent) {
            miniPlayerView.setContent(newContent);
            maxiPlayerView.setContent(newContent);
        }

        @Override
        public void setPlaybackInfo(PlaybackInfo playbackInfo) {
            miniPlayerView.setPlaybackInfo(playbackInfo);
            maxiPlayerView.setPlaybackInfo(playbackInfo);
        }

        /**
         * Only a CLOSED panel is opened, to the mini player without animation, and only that
         * transition notifies onPlayerVisibleListener; asking an open panel to be visible keeps
         * its state.
         */
        @Override
        public void setVisible(boolean visible) {
            if (visible && state == State.CLOSED) {
                setState(State.MINIPLAYER);
                if (onPlayerVisibleListener != null) {
                    onPlayerVisibleListener.onPlayerVisible();
                }
            } else if (!visible) {
                setState(State.CLOSED);
            }
        }

        @Override
        public void updatePlaybackProgress(double progress, long itemDuration, boolean isFastForwarding) {
            miniPlayerView.updatePlaybackProgress(progress, itemDuration, isFastForwarding);
            maxiPlayerView.updatePlaybackProgress(progress, itemDuration, isFastForwarding);
        }

        /**
         * A view animation used as a timer: applyTransformation ignores the Transformation and
         * drives setVerticalOffset, eased by an accelerate-decelerate interpolator.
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
                animating = true;
                setAnimationListener(this);
                setInterpolator(new AccelerateDecelerateInterpolator());
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                setVerticalOffset(startOffset + interpolatedTime * deltaOffset);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // no-op
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sets the exact end offset before re-enabling touch handling.
                setVerticalOffset(endOffset);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // no-op
            }
        }

        interface OnMaxiPlayerOpenedListener {
            void onMaxiPlayerOpened();
        }

        interface OnMaxiPlayerClosedListener {
            void onMaxiPlayerClosed();
        }

        interface OnPlayerVisibleListener {
            void onPlayerVisible();
        }
    }
}
