/*
 * Draws a mood picker over a full-screen background image: a small pulsing circle with a prompt,
 * which opens on touch down into a ring of one sector per mood. Dragging around the ring
 * highlights sectors and swaps the heading text and blurred background, and lifting the finger
 * reports the choice to the listener and closes the ring. An endlessly repeating Animation acts as
 * a frame clock: each tick reads the wall-clock time since the last touch down or up, advances the
 * PULSING, EXPANDING, CHOOSING, CONTRACTING state cycle and requests a redraw. onDraw then
 * branches on that state. All geometry comes from onSizeChanged, so setMoods must run before
 * layout and setBitmaps before setCurrentMoodIndex.
 */
package com.fenrenex.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.fenrenex.app.R;
import com.fenrenex.models.api.ApiMood;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class MoodView extends AppCompatImageView implements View.OnTouchListener {

    /**
     * Called on touch up in the choosing state with the sector under the finger; the mood is null
     * when that index is -1.
     */
    public interface OnMoodSelectedListener {
        void onMoodSelected(@Nullable ApiMood mood, int index);
    }

    /**
     * Index into moods of the committed mood, or -1 when none is set; it also fixes where the
     * outline band starts in drawOutline.
     */
    private int currentMoodIndex = -1;

    private Paint circleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint moodArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circleOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint moodTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pickMoodPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap pickMoodBitmap;

    private float midX = -1;
    private float circleY = -1;

    private float closedCircleMinRadius;
    private float closedCircleMaxDeltaRadius;
    /**
     * Radians per millisecond of wall-clock time: 0.28 cycles per second times 2π divided by 1000,
     * so one pulse lasts about 3.6 seconds.
     */
    private double closedCirclePulsePhaseFactor;
    /**
     * Added to the time-based phase so the pulse can restart from a fixed point, as set in
     * setPulsingPhaseToZero.
     */
    private double pulsingPhaseOffset;
    /**
     * Pulsing radius captured at touch down, so the opening starts from whatever size the circle
     * had at that moment.
     */
    private float expandingCircleStartingRadius;

    private float expandendCircleRadius;
    private float moodPathMaxWidth;

    /**
     * Eased progress of opening or closing, 0 for closed and 1 for fully open; it drives the fade
     * of the prompt bitmap.
     */
    private float interpolatedExpansionPercent;

    private float innerCircleMaxRadius;

    private static final float TAU = (float) Math.PI * 2f;

    private static final float CLOSED_CIRCLE_PULSE_FREQUENCY_PER_SEC = 0.28f;

    private static final float CLOSED_CIRCLE_MIN_RADIUS_TO_WIDTH_RATIO = 0.13f;
    private static final float EXPANDED_CIRCLE_INNER_RADIUS_TO_WIDTH_RATIO = 0.15f;
    private static final float EXPANDED_CIRCLE_RADIUS_TO_WIDTH_RATIO = 0.35f;
    /**
     * The pulse peaks at exactly the radius of the open ring's hole, so the closed circle only
     * varies between 0.13 and 0.15 of the width.
     */
    private static final float CLOSED_CIRCLE_MAX_RADIUS_TO_WIDTH_RATIO
            = EXPANDED_CIRCLE_INNER_RADIUS_TO_WIDTH_RATIO;
    private static final float CIRCLE_CENTER_Y_RATIO_TO_HEIGHT = 0.5f;
    /**
     * States advance 1, 2, 3, 4 and back to 1 through applyTransformation, but touch down jumps to
     * 2 and touch up jumps to 4 from any state.
     */
    private static final int STATE_PULSING = 1;
    private static final int STATE_EXPANDING = 2;
    private static final int STATE_CHOOSING = 3;
    private static final int STATE_CONTRACTING = 4;
    /**
     * Outline alpha is 155 while pulsing and rises by up to 100 more, to at most 255, while the
     * ring opens or closes.
     */
    private static final int BASE_OUTLINE_ALPHA = 155;
    private static final int DELTA_OUTLINE_ALPHA = 100;

    /**
     * Durations are compared against System.currentTimeMillis differences; closing takes three
     * times as long as opening.
     */
    private static final float EXPANDING_DURATION_MS = 150f;
    private static final float CONTRACTING_DURATION_MS = 450f;
    private static final Interpolator EXPANDING_INTERPOLATOR = new DecelerateInterpolator(1.5f);
    private static final Interpolator CONTRACTING_INTERPOLATOR = new AccelerateInterpolator(1.5f);

    private static final float MOOD_TEXT_Y_RATIO_TO_HEIGHT = 0.1f;

    private Path circlePath = new Path();
    private Path circleWithOutlinePath = new Path();
    private RectF circleWithoutOutlineRect = new RectF();
    private RectF circleWithOutlineRect = new RectF();
    private RectF pickMoodBitmapDstRect;
    private RectF innerCircleRect = new RectF();
    /**
     * One entry per mood, built only after layout; while null, onTouch lets every event pass.
     */
    private MoodPath[] moodPaths;
    /**
     * Wall-clock start of the current opening or closing, back-dated when one interrupts the other
     * so the motion resumes from the same point.
     */
    private long touchDownOrUpTime;
    private String moodText;
    private String lastSelectedMoodText;
    private float moodTextY;
    private float moodTextWidth;
    /**
     * Sector under the finger while choosing, or -1; it is what the listener receives on touch up.
     */
    private int lastHighlightedMoodIndex;
    /**
     * Degrees per sector for the outline, while MoodPath works in radians from TAU; both split the
     * circle into moods.size() equal parts starting at angle 0.
     */
    private float outlineAngleStep = 360f;
    private int state = STATE_PULSING;
    /**
     * Blurred backgrounds keyed by mood index, supplied through setBitmaps and recycled by
     * recycleCachedBitmaps.
     */
    private Map<Integer,Bitmap> blurredBitmapCache;
    private Map<Integer,String> moodImageUrls;
    private boolean isMovingInsideInnerCircle;
    private int interpolatedExpansionPercentInt;
    /**
     * Bounds for radii from the expanded radius up to moodPathMaxWidth beyond it in 100 steps;
     * entry i matches the band width of MoodPath path i.
     */
    private RectF[] expandedCircleRects;
    private int colorMoodArc;
    private int colorHighlightedMoodArc;
    private int colorSelectedMoodArc;
    /**
     * Linear progress of the current opening or closing, measured from touchDownOrUpTime and
     * pinned to 1 when the state moves on.
     */
    private float animationPercent;
    private List<ApiMood> moods;
    private OnMoodSelectedListener listener;

    public MoodView(Context context) {
        super(context);
        init();
    }

    public MoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setAdjustViewBounds(true);
        setScaleType(ImageView.ScaleType.CENTER_CROP);

        colorHighlightedMoodArc = Color.WHITE;
        colorSelectedMoodArc = Color.WHITE;
        colorMoodArc = Color.WHITE;

        setOnTouchListener(this);

        circleBgPaint.setStyle(Paint.Style.FILL);
        circleBgPaint.setColor(Color.BLACK);
        circleBgPaint.setAlpha(150);

        moodArcPaint.setStyle(Paint.Style.FILL);
        moodArcPaint.setColor(Color.WHITE);

        circleOutlinePaint.setStyle(Paint.Style.FILL);
        circleOutlinePaint.setColor(Color.WHITE);
        circleOutlinePaint.setAlpha(BASE_OUTLINE_ALPHA);

        moodTextPaint.setStyle(Paint.Style.FILL);
        // Text size is 22 density-independent pixels, so 44 px at density 2.
        moodTextPaint.setTextSize(
                getResources().getDisplayMetrics().density * 22f);
        moodTextPaint.setColor(Color.WHITE);

        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.gt_eesti_pro_display_medium);
        moodTextPaint.setTypeface(typeface);

        pickMoodPaint.setFilterBitmap(true);
        pickMoodPaint.setDither(true);

        pickMoodBitmapDstRect = new RectF();

        moodPathMaxWidth = getResources().getDisplayMetrics().density * 5f;

        closedCirclePulsePhaseFactor = CLOSED_CIRCLE_PULSE_FREQUENCY_PER_SEC * 2 * Math.PI / 1000.0;
    }

    /**
     * Recycles every bitmap in the map passed to setBitmaps and empties that same map, so later
     * lookups in setBlurredBitmap return null.
     */
    public void recycleCachedBitmaps() {
        if (blurredBitmapCache != null) {
            for (Bitmap bitmap : blurredBitmapCache.values()) {
                bitmap.recycle();
            }
            blurredBitmapCache.clear();
        }
    }

    public void startPulseAnimation() {

        // Used only as a per-frame tick: interpolatedTime is ignored, and progress comes from the
        // clock and touchDownOrUpTime.
        Animation pulseAnimation =
                new Animation() {
                    @Override
                    protected void applyTransformation(
                            float interpolatedTime,
                            Transformation transformation) {
                        super.applyTransformation(interpolatedTime, transformation);

                        if (state == STATE_EXPANDING || state == STATE_CONTRACTING) {

                            float duration
                                    = state == STATE_EXPANDING ? EXPANDING_DURATION_MS : CONTRACTING_DURATION_MS;
                            // Example: opening, 75 ms after touch down, gives 75 / 150 = 0.5.
                            animationPercent =
                                    (float) (System.currentTimeMillis() - touchDownOrUpTime) / duration;

                            Interpolator interpolator
                                    = state == STATE_EXPANDING ? EXPANDING_INTERPOLATOR : CONTRACTING_INTERPOLATOR;

                            // With factor 1.5 the curves are 1 - (1 - p)^3 for opening and (1 -
                            // p)^3 for closing, so both move fastest right after the touch; p =
                            // 0.5 yields 0.875 and 0.125.
                            interpolatedExpansionPercent = interpolator.getInterpolation(
                                    state == STATE_EXPANDING ? animationPercent : (1f - animationPercent));
                            interpolatedExpansionPercentInt
                                    = (int) (interpolatedExpansionPercent * 100f);

                            if (interpolatedExpansionPercentInt < 0) {
                                interpolatedExpansionPercentInt = 0;
                            } else if (interpolatedExpansionPercentInt > 100) {
                                interpolatedExpansionPercentInt = 100;
                            }

                            // Once time runs past the duration, progress is pinned to its end
                            // value and the state moves on: opening becomes choosing, and closing
                            // becomes pulsing.
                            if (animationPercent > 1f) {

                                animationPercent = 1;
                                interpolatedExpansionPercent
                                        = state == STATE_EXPANDING ? 1f : 0f;
                                interpolatedExpansionPercentInt
                                        = (int) (interpolatedExpansionPercent * 100f);

                                if (state == STATE_CONTRACTING) {

                                    // Restarts the pulse from a fixed phase, so the closed circle
                                    // resumes at the same point of its cycle after every close.
                                    setPulsingPhaseToZero();

                                }

                                state = state == STATE_EXPANDING ? STATE_CHOOSING : STATE_PULSING ;

                            }
                        }

                        // Redraws on every tick, pulsing included, because the pulse radius is
                        // read from the clock inside onDraw.
                        postInvalidate();

                    }
                };
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        startAnimation(pulseAnimation);

    }

    public void setOnMoodSelectedListener(@Nullable OnMoodSelectedListener listener) {
        this.listener = listener;
    }
    /**
     * Commits a mood index, or -1 for none. It clears the hover index, sets the heading, marks
     * only that sector as selected, resets each sector's width with no fade, then loads that
     * mood's background, which needs moodImageUrls from setBitmaps.
     */
    public void setCurrentMoodIndex(int currentMoodIndex) {

        lastHighlightedMoodIndex = -1;
        this.currentMoodIndex = currentMoodIndex;

        if (currentMoodIndex != -1) {
            moodText = getMoodTextForIndex(currentMoodIndex);
        } else {
            moodText = getContext().getString(R.string.mood_title_hold);
        }

        if (currentMoodIndex >= 0) {

            if (moodPaths != null) {
                for (int i = 0; i < moodPaths.length; i++) {
                    moodPaths[i].setSelected(i == currentMoodIndex);
                    moodPaths[i].setHighLighted(false, true);
                }
            }

        } else if (moodPaths != null) {
            for (MoodPath moodPath : moodPaths) {
                moodPath.setSelected(false);
                moodPath.setHighLighted(false, true);
            }
        }

        setMoodImage(currentMoodIndex);

        postInvalidate();

    }

    /**
     * Loads the image for this index at screen size in RGB_565, cropped, into this view; an index
     * with no entry passes a null URL to Picasso.
     */
    private void setMoodImage(int moodIndex) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        String url = moodImageUrls.containsKey(moodIndex) ? moodImageUrls.get(moodIndex) : null;

        Picasso.with(getContext())
                .load(url)
                .config(Bitmap.Config.RGB_565)
                .resize(screenWidth, screenHeight)
                .centerCrop()
                .noPlaceholder()
                .into(this);
    }

    /**
     * Shows the cached blurred image at once; does nothing when no cache was given, and an index
     * with no entry yields a null bitmap.
     */
    private void setBlurredBitmap(int moodIndex) {

        if (blurredBitmapCache == null) {
            return;
        }

        Bitmap bitmap = blurredBitmapCache.get(moodIndex);

        setImageBitmap(bitmap);

    }

    /**
     * All sizes scale with the view width. Example, width 1000 px: centre x 500, pulse radius 130
     * to 150, hole 150, open ring 350.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        midX = 0.5f * w;
        circleY = CIRCLE_CENTER_Y_RATIO_TO_HEIGHT * h;

        moodTextY = MOOD_TEXT_Y_RATIO_TO_HEIGHT * h;

        closedCircleMinRadius = CLOSED_CIRCLE_MIN_RADIUS_TO_WIDTH_RATIO * w;
        closedCircleMaxDeltaRadius
                = (CLOSED_CIRCLE_MAX_RADIUS_TO_WIDTH_RATIO * w) - closedCircleMinRadius;
        innerCircleMaxRadius = EXPANDED_CIRCLE_INNER_RADIUS_TO_WIDTH_RATIO * w;
        expandendCircleRadius = EXPANDED_CIRCLE_RADIUS_TO_WIDTH_RATIO * w;

        // Entry i has radius expanded radius + moodPathMaxWidth * i / 99; at density 2, a 10 px
        // maximum, entry 99 has radius 360 for a 1000 px width.
        expandedCircleRects = new RectF[100];
        for (int i = 0 ; i < 100 ; i++) {
            float normalisedProgress = ((float) i) / 99f;
            float width = moodPathMaxWidth * normalisedProgress;
            float radius = expandendCircleRadius + width;
            expandedCircleRects[i] = new RectF(
                    midX - radius,
                    circleY - radius,
                    midX + radius,
                    circleY + radius);
        }

        // Both helpers need the radii just computed, so they run last; makeMoodPaths also reads
        // moods, which setMoods must already have provided.
        makePickMoodBitmap();

        makeMoodPaths();

    }

    /**
     * Renders the multi-line prompt once into a square as wide as the largest pulse circle; each
     * frame scales it into the current circle.
     */
    private void makePickMoodBitmap() {

        int size = (int) (2f * (closedCircleMinRadius + closedCircleMaxDeltaRadius));
        pickMoodBitmap
                = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        String[] text
                = getContext().getString(R.string.pick_mood).split("\n");

        float textSize = getResources().getDisplayMetrics().density * 18f;

        Canvas canvas = new Canvas(pickMoodBitmap);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.gt_eesti_pro_display_medium));

        float x;
        // Centres the block of lines vertically, with the first baseline at textSize plus half the
        // spare height. For a 300 px bitmap with 36 px text and two lines, the baselines fall at
        // 150 and 186.
        float y = textSize + (pickMoodBitmap.getHeight() - textSize * text.length) / 2f;
        for (String lineOfText : text) {
            x = (pickMoodBitmap.getWidth() - textPaint.measureText(lineOfText)) / 2f;
            canvas.drawText(lineOfText, x, y, textPaint);
            y += textSize;
        }

    }

    /**
     * Creates one sector per mood, each TAU / moods.size() radians wide and running clockwise on
     * screen from angle 0. It is skipped until onSizeChanged has built expandedCircleRects, which
     * MoodPath reads, and it marks the committed mood again because new sectors start unselected.
     */
    private void makeMoodPaths() {

        if (expandedCircleRects == null) {
            return;
        }

        float deltaAngle = TAU / moods.size();
        float angle = 0f;

        moodPaths = new MoodPath[moods.size()];
        for (int i = 0; i < moodPaths.length; i++) {
            moodPaths[i] = new MoodPath(angle, deltaAngle);
            angle += deltaAngle;
        }
        if (currentMoodIndex >= 0) {
            moodPaths[currentMoodIndex].setSelected(true);
        }

    }

    public void setMoods(List<ApiMood> moods) {
        this.moods = moods;
        // Example: six moods give 60° per outline sector.
        outlineAngleStep = 360f / moods.size();
    }

    public void setBitmaps(
            Map<Integer, String> moodImageUrls,
            Map<Integer,Bitmap> blurredBitmapCache) {
        this.moodImageUrls = moodImageUrls;
        this.blurredBitmapCache = blurredBitmapCache;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn over the image until the first layout sets midX.
        if (midX < 0) {
            return;
        }

        switch (state) {
            case STATE_PULSING:
                drawMoodText(canvas);
                drawPulsing(canvas);
                break;
            case STATE_EXPANDING:
                drawMoodText(canvas);
                drawExpanding(canvas);
                break;
            case STATE_CHOOSING:
            default:
                drawMoodText(canvas);
                drawChoosing(canvas);
                break;
            case STATE_CONTRACTING:
                drawMoodText(canvas);
                drawContracting(canvas);
                break;
        }

    }

    private void drawMoodText(Canvas canvas) {

        if (moodText == null) {
            return;
        }

        // The heading is measured only when its string differs from the last one measured; the
        // cached width centres it.
        if (!moodText.equals(lastSelectedMoodText)) {
            moodTextWidth = moodTextPaint.measureText(moodText);
            lastSelectedMoodText = moodText;
        }

        float x = (getWidth() - moodTextWidth) / 2f;
        canvas.drawText(moodText, x, moodTextY, moodTextPaint);
    }

    private void drawPulsing(Canvas canvas) {

        // Draws the outline ring just outside the dark disc, then scales the prompt bitmap into
        // the disc.
        float circleRadius = getPulsingCircleRadius();

        drawOutline(canvas, circleRadius);

        canvas.drawCircle(midX, circleY, circleRadius, circleBgPaint);

        pickMoodPaint.setAlpha(255);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below M the text bitmap keeps the minimum circle size
            circleRadius = closedCircleMinRadius;
        }
        pickMoodBitmapDstRect.set(
                midX - circleRadius,
                circleY - circleRadius,
                midX + circleRadius,
                circleY + circleRadius);
        canvas.drawBitmap(
                pickMoodBitmap, null,
                pickMoodBitmapDstRect, pickMoodPaint);

    }

    private void drawContracting(Canvas canvas) {

        // The outline shrinks linearly from the open radius to the minimum pulse radius as the
        // hole closes to 0. Example, width 1000 at progress 0.5: outline 240, hole 75.
        float radiusRange = expandendCircleRadius - closedCircleMinRadius;
        float outlineRadius = expandendCircleRadius - radiusRange * animationPercent;
        float innerCircleRadius = innerCircleMaxRadius * (1f - animationPercent);

        innerCircleRect.set(
                midX - innerCircleRadius,
                circleY - innerCircleRadius,
                midX + innerCircleRadius,
                circleY + innerCircleRadius);

        drawOutline(canvas, outlineRadius);

        drawCircleWithHole(canvas, innerCircleRadius, outlineRadius);

        // The prompt fades back in as the eased value falls: alpha 0 when fully open, 255 when
        // closed.
        pickMoodPaint.setAlpha(
                (int) ((1f - interpolatedExpansionPercent) * 255f));
        pickMoodBitmapDstRect.set(
                midX - closedCircleMinRadius,
                circleY - closedCircleMinRadius,
                midX + closedCircleMinRadius,
                circleY + closedCircleMinRadius);
        canvas.drawBitmap(
                pickMoodBitmap, null,
                pickMoodBitmapDstRect, pickMoodPaint);

    }

    private void drawExpanding(Canvas canvas) {

        // Opening is linear from the captured pulse radius, while the prompt stays at its starting
        // size and fades out. Example, width 1000 starting at 140, progress 0.5: outline 245, hole
        // 75.
        float radiusRange = expandendCircleRadius - expandingCircleStartingRadius;
        float outlineRadius = expandingCircleStartingRadius + radiusRange * animationPercent;
        float innerCircleRadius = innerCircleMaxRadius * animationPercent;

        innerCircleRect.set(
                midX - innerCircleRadius,
                circleY - innerCircleRadius,
                midX + innerCircleRadius,
                circleY + innerCircleRadius);

        drawOutline(canvas, outlineRadius);

        drawCircleWithHole(canvas, innerCircleRadius, outlineRadius);

        pickMoodPaint.setAlpha((int) ((1f - interpolatedExpansionPercent) * 255f));
        pickMoodBitmapDstRect.set(
                midX - expandingCircleStartingRadius,
                circleY - expandingCircleStartingRadius,
                midX + expandingCircleStartingRadius,
                circleY + expandingCircleStartingRadius);
        canvas.drawBitmap(
                pickMoodBitmap, null,
                pickMoodBitmapDstRect, pickMoodPaint);

    }

    /**
     * Fills the ring between innerCircleRect and the outer radius with an even-odd fill of two
     * near-full circles. The hole's size comes from innerCircleRect, which callers set first,
     * while innerCircleRadius only places the starting point.
     */
    private void drawCircleWithHole(
            Canvas canvas,
            float innerCircleRadius,
            float outerCircleRadius) {

        circleWithoutOutlineRect.set(
                midX - outerCircleRadius,
                circleY - outerCircleRadius,
                midX + outerCircleRadius,
                circleY + outerCircleRadius);

        circlePath.reset();
        circlePath.moveTo(midX, circleY - innerCircleRadius);
        circlePath.arcTo(innerCircleRect, 0, 359, true);
        circlePath.moveTo(midX, circleY - outerCircleRadius);
        circlePath.arcTo(circleWithoutOutlineRect, 0, 359, true);
        circlePath.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(circlePath, circleBgPaint);

    }

    /**
     * Draws the light band of width moodPathMaxWidth just outside drawRadius. While pulsing it is
     * a full ring; otherwise it starts at the committed mood's sector, shrinks to one sector as
     * the ring opens and grows back to the full circle as it closes.
     */
    private void drawOutline(Canvas canvas, float drawRadius) {

        float outlineRadius = drawRadius + moodPathMaxWidth;
        circleWithOutlineRect.set(
                midX - outlineRadius,
                circleY - outlineRadius,
                midX + outlineRadius,
                circleY + outlineRadius);
        circleWithoutOutlineRect.set(
                midX - drawRadius,
                circleY - drawRadius,
                midX + drawRadius,
                circleY + drawRadius);

        if (state == STATE_PULSING) {
            circleOutlinePaint.setAlpha(BASE_OUTLINE_ALPHA);
        } else {
            // Example: opening at progress 0.3 gives alpha 155 + 30 = 185.
            float factor = state == STATE_EXPANDING ? animationPercent : (1f - animationPercent);
            circleOutlinePaint.setAlpha(
                    (int) (factor * DELTA_OUTLINE_ALPHA) + BASE_OUTLINE_ALPHA);
        }

        if (state == STATE_PULSING) {

            circleWithOutlinePath.reset();
            circleWithOutlinePath.moveTo(midX, circleY - drawRadius);
            circleWithOutlinePath.arcTo(circleWithoutOutlineRect, 0, 359, true);
            circleWithOutlinePath.moveTo(midX, circleY - outlineRadius);
            circleWithOutlinePath.arcTo(circleWithOutlineRect, 0, 359, true);
            circleWithOutlinePath.setFillType(Path.FillType.EVEN_ODD);

        } else {

            // With no committed mood the index is -1, so the band starts one sector before angle
            // 0.
            float startAngle = outlineAngleStep * currentMoodIndex;

            float sweepAngle = state == STATE_EXPANDING ? 1f - animationPercent : (state == STATE_CONTRACTING ? animationPercent : 1f);

            // Example with four moods (90° each), halfway through opening: 90 + 0.5 * 270 = 225°.
            sweepAngle = outlineAngleStep + sweepAngle * (360f - outlineAngleStep);

            double startAngleRad = Math.toRadians(startAngle);
            double endAngleRad = Math.toRadians(startAngle + sweepAngle);

            float startAngleCos = (float) Math.cos(startAngleRad);
            float startAngleSin = (float) Math.sin(startAngleRad);

            // Outer start and inner end points join the two arcs so that the band's ends run
            // radially.
            float x1 = midX + startAngleCos * outlineRadius;
            float y1 = circleY + startAngleSin * outlineRadius;
            float x2 = midX + (float) Math.cos(endAngleRad) * drawRadius;
            float y2 = circleY + (float) Math.sin(endAngleRad) * drawRadius;

            circleWithOutlinePath.reset();
            circleWithOutlinePath.moveTo(
                    midX + startAngleCos * drawRadius,
                    circleY + startAngleSin * drawRadius);
            circleWithOutlinePath.lineTo(x1, y1);
            circleWithOutlinePath.arcTo(
                    circleWithOutlineRect, startAngle, sweepAngle, true);
            circleWithOutlinePath.lineTo(x2, y2);
            circleWithOutlinePath.arcTo(
                    circleWithoutOutlineRect,
                    startAngle + sweepAngle,
                    -sweepAngle, true);
            circleWithOutlinePath.lineTo(x1, y1);

        }
        canvas.drawPath(circleWithOutlinePath, circleOutlinePaint);

    }

    /**
     * The dark ring reuses innerCircleRect as the last opening frame left it. All three arc
     * colours are white, so the sectors differ only in the width each one's own state gives.
     */
    private void drawChoosing(Canvas canvas) {

        drawCircleWithHole(canvas, innerCircleMaxRadius, expandendCircleRadius);

        for (int i = 0; i < moodPaths.length; i++) {
            MoodPath p = moodPaths[i];
            int color;
            if (i == currentMoodIndex) {
                color = colorSelectedMoodArc;
            } else if (i == lastHighlightedMoodIndex) {
                color = colorHighlightedMoodArc;
            } else {
                color = colorMoodArc;
            }
            moodArcPaint.setColor(color);
            p.draw(canvas);
        }

    }

    private void setPulsingPhaseToZero() {

        // Sets the offset so that, at this instant, the sine argument equals the constant, and the
        // pulse carries on from there.
        pulsingPhaseOffset
                = 5.833185307179586 - System.currentTimeMillis() * closedCirclePulsePhaseFactor;

    }

    /**
     * Maps the sine from [-1, 1] to [0, 1] and scales it into the pulse range. Example, width 1000
     * at sine 0: 130 + 0.5 * 20 = 140.
     */
    private float getPulsingCircleRadius() {

        double radiusMultiplier
                = Math.sin(
                pulsingPhaseOffset + System.currentTimeMillis() * closedCirclePulsePhaseFactor);
        radiusMultiplier = (radiusMultiplier + 1.0) / 2.0;
        return closedCircleMinRadius
                + ((float) radiusMultiplier * closedCircleMaxDeltaRadius);

    }

    /**
     * Returns the mood's name, or the move-around prompt for a negative index; an index past the
     * list throws from List.get.
     */
    private String getMoodTextForIndex(int moodIndex) {

        String text;
        if (moodIndex >= 0) {
            text = moods.get(moodIndex).getName();
        } else {
            text = getContext().getString(R.string.mood_title_move_around);
        }

        return text;

    }

    /**
     * Maps the finger to a sector and updates the highlight, heading and blurred background.
     * Moving into the hole reverts all of these to the committed mood once, and later moves inside
     * it are ignored until the finger leaves.
     */
    private void handleMoveEvent(MotionEvent motionEvent) {

        // Reversing the offsets in atan2 and adding 180° gives the screen angle: 0 at the right,
        // 90 below, running clockwise, as the sectors do. Example: straight below gives
        // atan2(negative, 0) = -90, plus 180 = 90.
        float angle
                = (float) Math.toDegrees(
                Math.atan2(
                        circleY - motionEvent.getY(),
                        midX - motionEvent.getX())) + 180f;
        // Example with four moods: at 90° per sector, 135° falls in sector 1, and exactly 360°
        // (straight right) gives 4, which wraps to 0.
        int pathIndex = (int) (angle / (360f / moodPaths.length));
        while (pathIndex >= moodPaths.length) {
            pathIndex -= moodPaths.length;
        }
        while (pathIndex < 0) {
            pathIndex += moodPaths.length;
        }

        double distanceFromMidPoint
                = Math.sqrt(
                Math.pow(motionEvent.getX() - midX, 2)
                        + Math.pow(motionEvent.getY() - circleY, 2));
        if (distanceFromMidPoint <= innerCircleMaxRadius && isMovingInsideInnerCircle) {
            return;
        } else if (distanceFromMidPoint <= innerCircleMaxRadius) {
            isMovingInsideInnerCircle = true;
            // Entering the hole collapses every other sector at once, with no fade-out.
            for(int i = 0; i < moodPaths.length; i++) {
                if (i != currentMoodIndex) {
                    moodPaths[i].setHighLighted(false, true);
                }
            }
            moodText = getMoodTextForIndex(currentMoodIndex);
            lastHighlightedMoodIndex = currentMoodIndex;
            moodText = getMoodTextForIndex(lastHighlightedMoodIndex);
            setBlurredBitmap(lastHighlightedMoodIndex);
            return;
        }

        // Only a change of sector does work: the old sector starts its 300 ms fade and the new one
        // takes full width.
        if (pathIndex != lastHighlightedMoodIndex) {

            if (lastHighlightedMoodIndex >= 0) {
                moodPaths[lastHighlightedMoodIndex].setHighLighted(false);
            }

            lastHighlightedMoodIndex = pathIndex;
            moodPaths[lastHighlightedMoodIndex].setHighLighted(true);

            moodText = getMoodTextForIndex(lastHighlightedMoodIndex);

            setBlurredBitmap(lastHighlightedMoodIndex);

        }
        isMovingInsideInnerCircle = distanceFromMidPoint <= innerCircleMaxRadius;

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Before layout has built the sectors, returning false lets the event go elsewhere; after
        // that every event is consumed.
        if (moodPaths == null) {
            return false;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownOrUpTime = System.currentTimeMillis();
                if (state == STATE_CONTRACTING) {
                    // Pressing while the ring closes back-dates the start so the opening resumes
                    // at the same size. Example: at closing progress 0.7, 0.3 * 150 = 45 ms is
                    // subtracted, and the next frame computes 45 / 150 = 0.3, the same hole size.
                    touchDownOrUpTime -= (long) ((1f - animationPercent) * EXPANDING_DURATION_MS);
                }
                expandingCircleStartingRadius = getPulsingCircleRadius();
                moodText = getContext().getString(R.string.mood_title_move_around);
                state = STATE_EXPANDING;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves only matter once the ring is fully open.
                if (state == STATE_CHOOSING) {
                    handleMoveEvent(motionEvent);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The choice is reported only if the ring had finished opening and a listener is
                // set.
                if (state == STATE_CHOOSING && listener != null) {
                    if (lastHighlightedMoodIndex != currentMoodIndex && currentMoodIndex >= 0) {
                        moodPaths[currentMoodIndex].setHighLighted(false);
                    }
                    listener.onMoodSelected(
                            lastHighlightedMoodIndex >= 0 ? moods.get(lastHighlightedMoodIndex) : null,
                                    lastHighlightedMoodIndex);
                }
                touchDownOrUpTime = System.currentTimeMillis();
                if (state == STATE_EXPANDING) {
                    // Releasing while the ring still opens back-dates the close in the same way.
                    // Example: at opening progress 0.4, 0.6 * 450 = 270 ms is subtracted, so
                    // closing starts at 0.6 with the same hole size.
                    touchDownOrUpTime -= (long) ((1f - animationPercent) * CONTRACTING_DURATION_MS);
                    moodText = getContext().getString(R.string.mood_title_hold);
                }
                state = STATE_CONTRACTING;
                break;
            default:
                break;
        }

        return true;

    }

    public boolean hasMoods() {
        return moods != null && !moods.isEmpty();
    }

    /**
     * Passes a touch that reached the host on to this view, only while a mood is being chosen.
     */
    public void handleTouchEvent(MotionEvent event) {
        // Routing through dispatchTouchEvent makes the event reach onTouch through the listener
        // set in init.
        if (state == STATE_CHOOSING) {
            dispatchTouchEvent(event);
        }
    }

    /**
     * Linear search by numeric id that returns -1 when nothing matches or the list is empty. The
     * id is parsed with Integer.parseInt inside the loop, so non-numeric input throws
     * NumberFormatException only when the list has entries.
     */
    public int getMoodIndex(String id) {
        for (int x = 0; x < moods.size(); x++) {
            int buildItemID = Integer.parseInt(id);
            if (moods.get(x).getId() == buildItemID) {
                return x;
            }
        }
        return -1;
    }


    /**
     * One sector of the open ring: a band outside the dark ring whose thickness is chosen each
     * frame from 100 prebuilt paths, so drawing never rebuilds geometry.
     */
    private class MoodPath {

        /**
         * Time for a sector that lost its highlight to shrink from full width to nothing.
         */
        private static final float HIGHLIGHT_COOL_DOWN_MS = 300f;

        private float angle;
        private float deltaAngle;
        private float x1;
        private float y1;
        private float x4;
        private float y4;
        private float angle2;
        private Path[] paths;
        /**
         * Index into paths: 0 hides the sector, 50 is the selected width and 99 is the full
         * highlighted width.
         */
        private int widthPercent;
        private boolean selected;
        private boolean highLighted;
        private long lastHighlightedTime;

        /**
         * Needs midX, circleY, expandendCircleRadius and expandedCircleRects from onSizeChanged;
         * x1,y1 and x4,y4 are where the start and end angles meet the open circle.
         */
        MoodPath(float angle, float deltaAngle) {
            paths = new Path[100];
            this.angle = angle;
            this.deltaAngle = deltaAngle;
            widthPercent = 99;
            angle2 = angle + deltaAngle;
            x1 = (float) (midX + Math.cos(this.angle) * expandendCircleRadius);
            y1 = (float) (circleY + Math.sin(this.angle) * expandendCircleRadius);
            x4 = (float) (midX + Math.cos(angle2) * expandendCircleRadius);
            y4 = (float) (circleY + Math.sin(angle2) * expandendCircleRadius);
            updatePath();
        }

        private void setSelected(boolean selected) {
            this.selected = selected;
        }

        private void setHighLighted(boolean highLighted) {
            setHighLighted(highLighted, false);
        }

        /**
         * With jump, width resets to 0 at once. Otherwise width 1 keeps draw from returning early,
         * and clearing the highlight records when the fade starts. A selected sector is set back
         * to width 50 in either case.
         */
        private void setHighLighted(boolean highLighted, boolean jump) {
            this.highLighted = highLighted;
            if (jump) {
                widthPercent = 0;
                lastHighlightedTime = 0L;
            } else {
                widthPercent = 1;
                if (!highLighted) {
                    lastHighlightedTime = System.currentTimeMillis();
                }
            }
            if (selected) {
                widthPercent = 50;
            }
        }

        /**
         * Highlighted wins over selected; otherwise the width decays linearly over the cool-down,
         * e.g. 150 ms after release (1 - 150/300) * 99 = 49. Once the width reaches 0 the sector
         * stays hidden until setHighLighted changes it.
         */
        void draw(Canvas canvas) {

            if (widthPercent <= 0) {
                return;
            }

            if (highLighted) {
                this.widthPercent = 99;
            } else if (selected) {
                this.widthPercent = 50;
            } else {
                long elapsedMs = System.currentTimeMillis() - lastHighlightedTime;
                widthPercent = (int) ((1f - ((float) elapsedMs) / HIGHLIGHT_COOL_DOWN_MS) * 99f);
                if (widthPercent <= 0) {
                    widthPercent = 0;
                    return;
                } else if (widthPercent > 99) {
                    widthPercent = 99;
                }
            }

            canvas.drawPath(paths[widthPercent], moodArcPaint);

        }

        private void updatePath() {

            Path path;
            float deltaAngleDegrees = (float) Math.toDegrees(deltaAngle);
            float startAngleDegrees;
            float width;
            float normalisedProgress;
            float x3;
            float y3;
            float x2;
            float y2;
            float angleDegrees;

            // Path i is the band of thickness moodPathMaxWidth * i / 99. It runs out along the
            // start angle, along the arc of expandedCircleRects[i], back in at the end angle, and
            // back along the open circle itself.
            for (int i = 0; i < 100; i++) {

                normalisedProgress = ((float) i) / 99f;
                width = moodPathMaxWidth * normalisedProgress;
                x2 = (float) (x1 + Math.cos(angle) * width);
                y2 = (float) (y1 + Math.sin(angle) * width);
                x3 = (float) (x4 + Math.cos(angle2) * width);
                y3 = (float) (y4 + Math.sin(angle2) * width);

                angleDegrees = (float) Math.toDegrees(angle);
                startAngleDegrees = angleDegrees;

                path = new Path();
                paths[i] = path;

                path.reset();
                path.moveTo(x1, y1);
                path.lineTo(x2, y2);
                path.arcTo(expandedCircleRects[i], startAngleDegrees, deltaAngleDegrees, false);
                path.moveTo(x3, y3);
                path.lineTo(x4, y4);
                path.arcTo(expandedCircleRects[0], startAngleDegrees + deltaAngleDegrees, -deltaAngleDegrees, false);
                path.lineTo(x1, y1);
            }

        }

    }

}
