package com.fenrenex.app.features.moods.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.fenrenex.app.R
import com.fenrenex.app.features.moods.domain.data.model.MoodRaw
import com.squareup.picasso.Picasso

/**
 * Circular mood picker drawn over a full-screen mood image. The cycle is PULSING, then EXPANDING
 * on touch down, then CHOOSING, then CONTRACTING on release, and back to PULSING. Frames are
 * driven by startPulseAnimation, which must be called for the circle to animate at all.
 */
class MoodView : AppCompatImageView, View.OnTouchListener {

    companion object {
        // The "basic alpha" of the outline when state == STATE_PULSING
        private const val BASE_OUTLINE_ALPHA = 155

        // Outline delta alpha to be added to BASE_OUTLINE_ALPHA.
        private const val DELTA_OUTLINE_ALPHA = 100

        // Animation state constants.
        private const val STATE_PULSING = 1

        /**
         * The state only moves forward in that cycle from applyTransformation and onTouch; onDraw
         * treats any value other than 1, 2 and 4 as CHOOSING.
         */
        private const val STATE_EXPANDING = 2
        private const val STATE_CHOOSING = 3
        private const val STATE_CONTRACTING = 4
        private const val TAU = (2 * Math.PI).toFloat()

        // Various dimensions.
        // Mood text's top y-coordinate, relative to view height
        private const val MOOD_TEXT_Y_RATIO_TO_HEIGHT = 0.1f
        // Result circle expanded radius. Relative to view width.
        private const val EXPANDED_CIRCLE_RADIUS_TO_WIDTH_RATIO = 0.35f
        // The smaller, closed state circle minimum radius. Relative to view width.
        private const val CLOSED_CIRCLE_MIN_RADIUS_TO_WIDTH_RATIO = 0.13f
        // The smaller, closed state circle maximum radius. Relative to view width.
        private const val CLOSED_CIRCLE_MAX_RADIUS_TO_WIDTH_RATIO = 0.15f
        // The inner circle's radius in the expanded state. Relative to view width.
        private const val EXPANDED_CIRCLE_INNER_RADIUS_TO_WIDTH_RATIO = 0.15f

        // Circle's center Y coordinate, relative to view height
        private const val CIRCLE_CENTER_Y_RATIO_TO_HEIGHT = 0.5f

        // Various animation durations.
        // Duration of expanding state animation when user initiates a touch event
        private const val EXPANDING_DURATION_MS = 150.0f
        // Duration of contracting state animation when user finishes a touch event
        private const val CONTRACTING_DURATION_MS = 450.0f
        // Time after the last detected highlighted result arc before it is no longer considered as "new".
        private const val HIGHLIGHT_COOL_DOWN_MS = 300.0f

        // Various animation interpolators.
        private val EXPANDING_INTERPOLATOR: Interpolator = DecelerateInterpolator(1.5f)
        private val CONTRACTING_INTERPOLATOR: Interpolator = AccelerateInterpolator(1.5f)

        // Pulse frequency of the smaller closed circle in STATE_PULSING.
        private const val CLOSED_CIRCLE_PULSE_FREQUENCY_PER_SEC = 0.28f
    }

    //
    // Member variables.
    //
    private var moodText: String? = null
    private var lastSelectedMoodText: String? = null
    private var moodTextWidth: Float = 0f
    private var animationPercent: Float = 0f
    private var interpolatedExpansionPercent: Float = 0f
    private var interpolatedExpansionPercentInt: Int = 0
    private var lastHighlightedMoodIndex: Int = 0
    private var listener: OnMoodSelectedListener? = null
    /**
     * Both maps are keyed by mood index, that is, by position in moods.
     */
    private var moodImageUrls: Map<Int, String>? = null
    private var blurredBitmapCache: MutableMap<Int, Bitmap>? = null
    private var moods: List<MoodRaw>? = null
    private var isMovingInsideInnerCircle: Boolean = false
    private var touchDownOrUpTime: Long = 0
    private var pulsingPhaseOffset: Double = 0.toDouble()
    private var closedCirclePulsePhaseFactor: Double = 0.toDouble()
    private var closedCircleMinRadius: Float = 0f
    private var closedCircleMaxDeltaRadius: Float = 0f
    private var expandedCircleRects: Array<RectF>? = null
    private var moodPaths: Array<MoodPath>? = null

    // Index of the selected mood, or -1 if none is selected.
    var currentMoodIndex: Int = -1
        set(value) {
            // Cleared first, so a later release without any hovering reports -1 unless the user
            // hovers again. Setting this requires setBitmaps to have been called, because
            // setMoodImage dereferences moodImageUrls, and a value >= 0 must be a valid index into
            // moods.
            lastHighlightedMoodIndex = -1
            field = value
            moodText = if (value != -1) getMoodTextForIndex(value) else context.getString(R.string.mood_title_hold)
            if (value >= 0) {
                if (moodPaths != null) {
                    for (i in moodPaths!!.indices) {
                        moodPaths!![i].setSelected(i == value)
                        // With setWidthToZero the other arcs vanish at once instead of fading; the
                        // selected arc still ends at half width because setHighLighted applies
                        // selection last.
                        moodPaths!![i].setHighLighted(false, true)
                    }
                }
            }
            setMoodImage(value)
            postInvalidate()
        }

    // Widget dimension variables.
    private var moodTextY: Float = 0f
    /**
     * -1 marks "not laid out yet"; onDraw skips drawing until onSizeChanged sets a real centre.
     */
    private var midX: Float = -1f
    private var circleY: Float = -1f
    private var moodPathMaxWidth: Float = 0f
    private var innerCircleMaxRadius: Float = 0f
    private var expandendCircleRadius: Float = 0f
    private var expandingCircleStartingRadius: Float = 0f

    // Moods paint variables.
    private var colorHighlightedMoodArc: Int = 0
    private var colorSelectedMoodArc: Int = 0
    private var colorMoodArc: Int = 0
    private val circleBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val moodArcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circleOutlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val moodTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pickMoodPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pickMoodBitmap: Bitmap? = null
    private val circlePath = Path()
    private val circleWithOutlinePath = Path()

    // Rect objects are precomputed to avoid constantly creating new ones on draw calls.
    private val circleWithOutlineRect = RectF()
    private val circleWithoutOutlineRect = RectF()
    private val innerCircleRect = RectF()
    private val pickMoodBitmapDstRect = RectF()

    // Handy values to prevent unnecessary repeated calculations.
    private var outlineAngleStep = 360f
    // Animation state
    private var state = STATE_PULSING

    interface OnMoodSelectedListener {
        fun onMoodSelected(mood: MoodRaw?, index: Int)
    }

    /**
     * Inner arc object that handles individual drawing of arcs of circle, including its colors and animation.
     * When one of the arcs is hovered over, this path smoothly animates the arc into a larger version of the
     * same arc.
     */
    private inner class MoodPath(private val angle: Float, private val deltaAngle: Float) {
        // Holds all possible sizes of this arc -- from highlighted, 99 steps, to normal, 0 steps.
        private val paths = arrayOfNulls<Path>(100)
        // The currently favored highlight size of the arc path.
        private var widthPercent = 99
        // Last time this path stopped being highlighted
        private var lastHighlightedTime: Long = 0
        private var selected = false
        private var highLighted = false

        // Arc end points on the expanded circle, precomputed to avoid unnecessary recalculation
        // during draw calls.
        private val angle2: Float = deltaAngle + angle
        private val x1 = (midX + Math.cos(angle.toDouble()) * expandendCircleRadius).toFloat()
        private val y1 = (circleY + Math.sin(angle.toDouble()) * expandendCircleRadius).toFloat()
        private val x4 = (midX + Math.cos(angle2.toDouble()) * expandendCircleRadius).toFloat()
        private val y4 = (circleY + Math.sin(angle2.toDouble()) * expandendCircleRadius).toFloat()

        /**
         * Paths are built from midX, circleY, expandendCircleRadius and expandedCircleRects as
         * they are at construction, so MoodPath must only be created after onSizeChanged;
         * makeMoodPaths rebuilds them on every size change.
         */
        init {
            updatePath()
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

        fun setHighLighted(highLighted: Boolean) {
            setHighLighted(highLighted, false)
        }

        /**
         * Without setWidthToZero the width is set to 1 only so that draw() does not return early;
         * draw() then recomputes the real width. Unhighlighting stamps the time that the fade-out
         * is measured from. Selection overrides both cases with 50.
         */
        fun setHighLighted(highLighted: Boolean, setWidthToZero: Boolean) {
            this.highLighted = highLighted

            if (setWidthToZero) {
                widthPercent = 0
                lastHighlightedTime = 0
            } else {
                widthPercent = 1
                if (!highLighted) {
                    lastHighlightedTime = System.currentTimeMillis()
                }
            }

            if (selected) {
                widthPercent = 50
            }
        }

        fun draw(canvas: Canvas) {
            // 0 means "hidden": unselected arcs reach 0 on their first draw, because
            // lastHighlightedTime starts at 0, and stay hidden until highlighted again.
            if (widthPercent <= 0) return

            if (highLighted) {
                widthPercent = 99 // Keep it at full highlight width
            } else if (selected) {
                widthPercent = 50 // Keep it at half width
            } else {
                // Not selected, fading the path out.
                widthPercent = ((1 - (System.currentTimeMillis() - lastHighlightedTime) / HIGHLIGHT_COOL_DOWN_MS) * 99).toInt()

                // Fully faded out.
                if (widthPercent <= 0) {
                    widthPercent = 0
                    return
                }

                // Keeps the index inside the 0..99 range of paths.
                if (widthPercent > 99) {
                    widthPercent = 99
                }
            }

            val path = paths[widthPercent]!!
            canvas.drawPath(path, moodArcPaint)
        }

        /**
         * Builds the paths of the arc for all 100 possible widths, indexed by {@link #widthPercent}.
         */
        private fun updatePath() {
            for (i in 0..99) {
                val path = Path()
                paths[i] = path

                // Path arcs take angles in degrees.
                val angleDegrees = Math.toDegrees(angle.toDouble()).toFloat()
                val deltaAngleDegrees = Math.toDegrees(deltaAngle.toDouble()).toFloat()

                // At i = 99 the band is the full moodPathMaxWidth (5 dp); at density 3 and i = 33,
                // w = 15 * 33/99 = 5 px.
                val w = moodPathMaxWidth * (i / 99f)
                val x2 = (x1 + w * Math.cos(angle.toDouble())).toFloat()
                val y2 = (y1 + w * Math.sin(angle.toDouble())).toFloat()
                val x3 = (x4 + w * Math.cos(angle2.toDouble())).toFloat()
                val y3 = (y4 + w * Math.sin(angle2.toDouble())).toFloat()

                path.reset()
                path.moveTo(x1, y1)
                path.lineTo(x2, y2)
                // expandedCircleRects[i] has radius expandendCircleRadius plus the same w, so the
                // outer edge lines up with the radial lines to (x2, y2) and (x3, y3).
                path.arcTo(expandedCircleRects!![i], angleDegrees, deltaAngleDegrees, false)

                path.moveTo(x3, y3)
                path.lineTo(x4, y4)
                // Returns along the base circle (index 0, radius expandendCircleRadius) in the
                // opposite direction, closing an annular sector between the two radii.
                path.arcTo(expandedCircleRects!![0], angleDegrees + deltaAngleDegrees, -deltaAngleDegrees, false)

                path.lineTo(x1, y1)
            }
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP

        colorHighlightedMoodArc = Color.WHITE
        colorSelectedMoodArc = Color.WHITE
        colorMoodArc = Color.WHITE

        setOnTouchListener(this)

        //
        // Circle background paint that makes a circle to have hole.
        //
        circleBgPaint.style = Paint.Style.FILL
        circleBgPaint.color = Color.BLACK
        circleBgPaint.alpha = 150

        //
        // Paint object that has colors for each mood path.
        //
        moodArcPaint.style = Paint.Style.FILL
        moodArcPaint.color = Color.WHITE

        //
        // Paint object that draws the circle's outline.
        //
        circleOutlinePaint.style = Paint.Style.FILL
        circleOutlinePaint.color = Color.WHITE
        circleOutlinePaint.alpha = BASE_OUTLINE_ALPHA

        //
        // Mood text paint that draws text onto the canvas.
        //
        moodTextPaint.style = Paint.Style.FILL
        moodTextPaint.textSize = (resources.displayMetrics.density * 22)
        moodTextPaint.color = Color.WHITE
        val fonts = ResourcesCompat.getFont(context, R.font.gt_eesti_pro_display_medium)
        moodTextPaint.typeface = fonts

        //
        // "Pick mood" bitmap paint that draws circle bitmap w/ text
        //
        pickMoodPaint.isFilterBitmap = true
        pickMoodPaint.isDither = true

        // Static resources
        moodPathMaxWidth = resources.displayMetrics.density * 5
        // Pulse phase advance per millisecond.
        closedCirclePulsePhaseFactor = 2 * Math.PI * CLOSED_CIRCLE_PULSE_FREQUENCY_PER_SEC / 1000
    }

    fun recycleCachedBitmaps() {
        if (blurredBitmapCache != null) {
            // Cache is the same map object passed to setBitmaps, so clearing it also empties the
            // caller's map, and setBlurredBitmap then finds no entries.
            for (bitmap in blurredBitmapCache!!.values) {
                bitmap.recycle()
            }
            blurredBitmapCache!!.clear()
        }
    }

    fun startPulseAnimation() {
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                super.applyTransformation(interpolatedTime, t)

                when (state) {
                    STATE_EXPANDING, STATE_CONTRACTING -> {
                        // Modifies actual animation percent
                        val duration = if (state == STATE_EXPANDING) EXPANDING_DURATION_MS else CONTRACTING_DURATION_MS
                        // Measured from the wall clock rather than interpolatedTime, so touch
                        // handlers can rewind touchDownOrUpTime to resume mid-animation. The value
                        // can exceed 1 until the check below.
                        animationPercent = (System.currentTimeMillis() - touchDownOrUpTime) / duration

                        // Calculates interpolated animation percent
                        val interpolator =
                            if (state == STATE_EXPANDING) EXPANDING_INTERPOLATOR else CONTRACTING_INTERPOLATOR
                        val interpolatorPercent =
                            if (state == STATE_EXPANDING) animationPercent else 1 - animationPercent
                        interpolatedExpansionPercent = interpolator.getInterpolation(interpolatorPercent)
                        interpolatedExpansionPercentInt = (interpolatedExpansionPercent * 100).toInt()

                        if (interpolatedExpansionPercentInt < 0) {
                            interpolatedExpansionPercentInt = 0
                        } else if (interpolatedExpansionPercentInt > 100) {
                            interpolatedExpansionPercentInt = 100
                        }

                        if (animationPercent > 1) {
                            // Done with it, reset the animation state.
                            animationPercent = 1f
                            interpolatedExpansionPercent = if (state == STATE_EXPANDING) 1f else 0f
                            interpolatedExpansionPercentInt = (interpolatedExpansionPercent * 100).toInt()

                            if (state == STATE_CONTRACTING) {
                                // Since we are done with the animation, make sure we have correct phase offset for pulsing.
                                setPulsingPhaseToZero()
                            }

                            // Expanding ends in CHOOSING, where mood arcs are shown and moves are
                            // tracked; contracting ends in PULSING.
                            state = if (state == STATE_EXPANDING) STATE_CHOOSING else STATE_PULSING
                        }
                    }
                }

                // Update the UI.
                postInvalidate()
            }
        }
        // INFINITE keeps applyTransformation running every frame as a ticker; its interpolatedTime
        // is ignored.
        animation.repeatCount = Animation.INFINITE
        startAnimation(animation)
    }

    fun setOnMoodSelectedListener(listener: OnMoodSelectedListener?) {
        this.listener = listener
    }

    private fun setMoodImage(moodIndex: Int) {
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels

        // url is null for an index without an entry, including -1.
        val url = if (moodImageUrls!!.containsKey(moodIndex)) moodImageUrls!![moodIndex] else null

        Picasso.with(context)
            .load(url)
            .config(Bitmap.Config.RGB_565)
            .resize(width, height)
            .centerCrop()
            .noPlaceholder()
            .into(this)
    }

    private fun setBlurredBitmap(moodIndex: Int) {
        if (blurredBitmapCache == null) return
        setImageBitmap(blurredBitmapCache!![moodIndex])
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        //
        // Canvas variables.
        //
        midX = w * 0.5f
        circleY = h * CIRCLE_CENTER_Y_RATIO_TO_HEIGHT
        moodTextY = h * MOOD_TEXT_Y_RATIO_TO_HEIGHT

        //
        // Closed circle radiuses.
        //
        closedCircleMinRadius = w * CLOSED_CIRCLE_MIN_RADIUS_TO_WIDTH_RATIO
        closedCircleMaxDeltaRadius = w * CLOSED_CIRCLE_MAX_RADIUS_TO_WIDTH_RATIO - closedCircleMinRadius

        //
        // expanded circle radiuses
        //
        innerCircleMaxRadius = w * EXPANDED_CIRCLE_INNER_RADIUS_TO_WIDTH_RATIO
        expandendCircleRadius = w * EXPANDED_CIRCLE_RADIUS_TO_WIDTH_RATIO

        //
        // Expanded circle's RectFs that are used to draw the mood arcs at every width.
        //
        expandedCircleRects = Array(100) {
            val mpw = moodPathMaxWidth * (it / 99f)
            val radius = expandendCircleRadius + mpw

            RectF(midX - radius, circleY - radius, midX + radius, circleY + radius)
        }

        //
        // Make the "Pick Mood" bitmap once so it can be reused on draw calls.
        //
        makePickMoodBitmap()

        //
        // Constructs paths for each mood based on the view width.
        //
        makeMoodPaths()
    }

    /**
     * Creates the "Pick Mood" bitmap to be used on canvas draw calls.
     */
    private fun makePickMoodBitmap() {
        // Sized to the largest pulsing radius, for example width 1000 px gives (130 + 20) * 2 =
        // 300 px.
        val diameter = ((closedCircleMinRadius + closedCircleMaxDeltaRadius) * 2).toInt()
        pickMoodBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val lines = context.getString(R.string.pick_mood).split("\n")

        val textSize = resources.displayMetrics.density * 18

        val canvas = Canvas(requireNotNull(pickMoodBitmap))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = Color.WHITE
            it.style = Paint.Style.FILL
            it.textSize = textSize
            it.typeface = ResourcesCompat.getFont(context, R.font.gt_eesti_pro_display_medium)
        }

        // Height left over after stacking all lines, for example 300 - 2 * 54 = 192 for two lines
        // at density 3.
        val textBaseLineY = pickMoodBitmap!!.run { this.height - lines.size * textSize }
        // First baseline sits one text size below a vertically centred block, for example 54 + 96
        // = 150, and the second line is at 204.
        var y = textSize + textBaseLineY / 2

        for (line in lines) {
            val width = paint.measureText(line)
            canvas.drawText(line, (canvas.width - width) / 2, y, paint)
            y += textSize
        }
    }

    private fun makeMoodPaths() {
        // Null until the first onSizeChanged. moods must be set before layout because it is
        // dereferenced below.
        if (expandedCircleRects == null) {
            return
        }

        var angle = 0.0f
        val deltaAngle = TAU / moods!!.size
        moodPaths = Array(moods!!.size) {
            MoodPath(angle, deltaAngle).also { angle += deltaAngle }
        }

        // Selection is re-applied because the rebuilt paths start unselected.
        if (currentMoodIndex >= 0) {
            moodPaths!![currentMoodIndex].setSelected(true)
        }
    }

    /**
     * Moods.
     */
    fun setMoods(moods: List<MoodRaw>) {
        this.moods = moods
        // Degrees per mood, for example 6 moods give 60; drawOutline uses this for the outline's
        // start and minimum sweep.
        outlineAngleStep = 360f / moods.size
    }

    fun isMoodInited(): Boolean {
        return moods?.isNotEmpty() ?: false
    }

    /**
     * Cached bitmaps.
     */
    fun setBitmaps(normalBitmapUrls: Map<Int, String>?, blurredBitmapCache: MutableMap<Int, Bitmap>?) {
        this.moodImageUrls = normalBitmapUrls
        this.blurredBitmapCache = blurredBitmapCache
    }

    /**
     * Draws the mood text and the circle for the current animation state.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Make sure the "mid-x", i.e. width center, is initialized.
        if (midX < 0) {
            return
        }

        when (state) {
            STATE_PULSING -> {
                drawMoodText(canvas)
                drawPulsing(canvas)
            }

            STATE_EXPANDING -> {
                drawMoodText(canvas)
                drawExpanding(canvas)
            }

            STATE_CONTRACTING -> {
                drawMoodText(canvas)
                drawContracting(canvas)
            }

            else -> {
                drawMoodText(canvas)
                drawChoosing(canvas)
            }
        }
    }

    private fun drawMoodText(canvas: Canvas) {
        val moodText = this.moodText
        if (moodText != null) {
            // Measuring only when the text changes avoids a measureText call on every frame.
            if (moodText != lastSelectedMoodText) {
                moodTextWidth = moodTextPaint.measureText(moodText)
                lastSelectedMoodText = moodText
            }

            // moodTextY is the baseline, at 10% of the view height.
            canvas.drawText(moodText, (width - moodTextWidth) / 2, moodTextY, moodTextPaint)
        }
    }

    /**
     * Draws the idle state: a pulsing closed circle with the "Pick mood" bitmap.
     */
    private fun drawPulsing(canvas: Canvas) {
        var radius = getPulsingCircleRadius()
        drawOutline(canvas, radius)
        canvas.drawCircle(midX, circleY, radius, circleBgPaint)

        pickMoodPaint.alpha = 255

        // Before Marshmallow the "Pick Mood" bitmap is drawn at the minimum closed radius instead of pulsing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            radius = closedCircleMinRadius
        }

        // Kotlin indexed-assignment form of RectF.set(left, top, right, bottom).
        pickMoodBitmapDstRect[midX - radius, circleY - radius, midX + radius] = circleY + radius
        canvas.drawBitmap(pickMoodBitmap!!, null, pickMoodBitmapDstRect, pickMoodPaint)
    }

    /**
     * Draws the circle contracting back to the closed state after the touch is released.
     */
    private fun drawContracting(canvas: Canvas) {
        // The radius follows linear progress; only the bitmap alpha uses the interpolated value.
        val outerRadius = expandendCircleRadius - animationPercent * (expandendCircleRadius - closedCircleMinRadius)
        val innerRadius = (1 - animationPercent) * innerCircleMaxRadius
        // The Rect describing the area of the "hole" i.e. the circle smaller, inner, circle.
        innerCircleRect[midX - innerRadius, circleY - innerRadius, midX + innerRadius] = circleY + innerRadius

        drawOutline(canvas, outerRadius)

        // Draw a circle with hole to make it look like an annulus.
        drawCircleWithHole(canvas, innerRadius, outerRadius)

        // interpolatedExpansionPercent runs 1 to 0 here, so the bitmap fades in from alpha 0 to
        // 255.
        pickMoodPaint.alpha = ((1 - interpolatedExpansionPercent) * 255).toInt()
        // The "Pick mood" bitmap fades in at the closed circle size.
        pickMoodBitmapDstRect[midX - closedCircleMinRadius, circleY - closedCircleMinRadius, midX + closedCircleMinRadius] =
            circleY + closedCircleMinRadius
        canvas.drawBitmap(pickMoodBitmap!!, null, pickMoodBitmapDstRect, pickMoodPaint)
    }

    /**
     * Draws the circle expanding from its pulsing radius after a touch down.
     */
    private fun drawExpanding(canvas: Canvas) {
        // Starts from the pulsing radius captured at touch down, so the circle does not jump.
        val outerRadius =
            expandingCircleStartingRadius + animationPercent * (expandendCircleRadius - expandingCircleStartingRadius)
        val innerRadius = animationPercent * innerCircleMaxRadius
        // The Rect describing the area of the "hole" i.e. the circle smaller, inner, circle.
        innerCircleRect[midX - innerRadius, circleY - innerRadius, midX + innerRadius] = circleY + innerRadius

        drawOutline(canvas, outerRadius)
        drawCircleWithHole(canvas, innerRadius, outerRadius)

        // interpolatedExpansionPercent runs 0 to 1 here, so the bitmap fades out from 255 to 0.
        pickMoodPaint.alpha = ((1 - interpolatedExpansionPercent) * 255).toInt()

        // The "Pick mood" bitmap fades out at the size the circle started expanding from.
        pickMoodBitmapDstRect[midX - expandingCircleStartingRadius, circleY - expandingCircleStartingRadius, midX + expandingCircleStartingRadius] =
            circleY + expandingCircleStartingRadius
        canvas.drawBitmap(pickMoodBitmap!!, null, pickMoodBitmapDstRect, pickMoodPaint)
    }

    /**
     * Draws the background circle with a hole in the middle.
     */
    private fun drawCircleWithHole(canvas: Canvas, innerRadius: Float, outerRadius: Float) {
        circleWithoutOutlineRect[midX - outerRadius, circleY - outerRadius, midX + outerRadius] =
            circleY + outerRadius

        circlePath.reset()
        circlePath.moveTo(midX, circleY - innerRadius)
        circlePath.arcTo(innerCircleRect, 0f, 359f, true)
        circlePath.moveTo(midX, circleY - outerRadius)
        circlePath.arcTo(circleWithoutOutlineRect, 0f, 359f, true)
        // EVEN_ODD leaves the inner circle unfilled, so the background shows through the hole.
        circlePath.fillType = Path.FillType.EVEN_ODD
        canvas.drawPath(circlePath, circleBgPaint)
    }

    /**
     * Draws an outline around the circle. In STATE_PULSING this is a full ring. Otherwise it is an arc
     * starting at the current mood's angle whose length follows the animation.
     */
    private fun drawOutline(canvas: Canvas, radius: Float) {
        val innerRadius = radius
        val outerRadius = innerRadius + moodPathMaxWidth

        circleWithOutlineRect[midX - outerRadius, circleY - outerRadius, midX + outerRadius] =
            circleY + outerRadius
        circleWithoutOutlineRect[midX - innerRadius, circleY - innerRadius, midX + innerRadius] =
            circleY + innerRadius

        if (state == STATE_PULSING) {
            circleOutlinePaint.alpha = BASE_OUTLINE_ALPHA
        } else {
            // Set the outline alpha according to how far the circle has been expanded or contracted.
            val percent = if (state == STATE_EXPANDING) animationPercent else 1 - animationPercent
            // Alpha goes from 155 at 0% up to 255 at 100%.
            circleOutlinePaint.alpha = BASE_OUTLINE_ALPHA + (DELTA_OUTLINE_ALPHA * percent).toInt()
        }

        if (state == STATE_PULSING) {
            circleWithOutlinePath.reset()
            circleWithOutlinePath.moveTo(midX, circleY - innerRadius)
            circleWithOutlinePath.arcTo(circleWithoutOutlineRect, 0f, 359f, true)
            circleWithOutlinePath.moveTo(midX, circleY - outerRadius)
            circleWithOutlinePath.arcTo(circleWithOutlineRect, 0f, 359f, true)
            circleWithOutlinePath.fillType = Path.FillType.EVEN_ODD
        } else {
            // Draw the outline as an arc starting at the current mood's angle.
            val currentMoodMidAngle = outlineAngleStep * currentMoodIndex

            val percent = when (state) {
                STATE_EXPANDING -> 1 - animationPercent
                STATE_CONTRACTING -> animationPercent
                else -> 1f
            }

            // The sweep shrinks from the full ring (percent 1) to one mood step (percent 0) while
            // expanding, and grows back while contracting; for example 6 moods halfway through
            // give 60 + 0.5 * 300 = 210 degrees.
            val currentMoodShowingAngle = outlineAngleStep + percent * (360f - outlineAngleStep)
            val currentMoodEndAngle = currentMoodMidAngle + currentMoodShowingAngle

            val startAngleRadians = Math.toRadians(currentMoodMidAngle.toDouble())
            val endAngleRadians = Math.toRadians(currentMoodMidAngle.toDouble() + currentMoodShowingAngle)

            val cosStart = Math.cos(startAngleRadians).toFloat()
            val sinStart = Math.sin(startAngleRadians).toFloat()

            val startAngle1 = midX + outerRadius * cosStart
            val startAngle2 = circleY + outerRadius * sinStart
            val endAngle1 = midX + innerRadius * cosStart
            val endAngle2 = circleY + innerRadius * sinStart
            val endAngle3 = midX + innerRadius * Math.cos(endAngleRadians).toFloat()
            val endAngle4 = circleY + innerRadius * Math.sin(endAngleRadians).toFloat()

            circleWithOutlinePath.reset()
            // Closed band: radial edge out, outer arc forward, radial edge in, inner arc back.
            circleWithOutlinePath.moveTo(endAngle1, endAngle2)
            circleWithOutlinePath.lineTo(startAngle1, startAngle2)
            circleWithOutlinePath.arcTo(
                circleWithOutlineRect,
                currentMoodMidAngle,
                currentMoodShowingAngle,
                true
            )
            circleWithOutlinePath.lineTo(endAngle3, endAngle4)
            circleWithOutlinePath.arcTo(circleWithoutOutlineRect, currentMoodEndAngle, -currentMoodShowingAngle, true)
            circleWithOutlinePath.lineTo(startAngle1, startAngle2)
        }
        canvas.drawPath(circleWithOutlinePath, circleOutlinePaint)
    }

    /**
     * Draws the expanded circle with the mood arcs while the user is choosing a mood.
     */
    private fun drawChoosing(canvas: Canvas) {
        drawCircleWithHole(canvas, innerCircleMaxRadius, expandendCircleRadius)

        // Draw mood paths with default colors.
        for (i in moodPaths!!.indices) {
            val path = moodPaths!![i]
            val color = when {
                i == currentMoodIndex -> colorSelectedMoodArc
                i == lastHighlightedMoodIndex -> colorHighlightedMoodArc
                else -> colorMoodArc
            }

            moodArcPaint.color = color
            path.draw(canvas)
        }
    }

    /**
     * Resets the pulse phase so that pulsing restarts from a fixed point of the sine wave.
     */
    private fun setPulsingPhaseToZero() {
        // Makes the phase at this instant equal 2π - 0.45, so getPulsingCircleRadius restarts at
        // sin(-0.45) ≈ -0.435, which is about 28% between the minimum and maximum radius.
        pulsingPhaseOffset = 2 * Math.PI - 0.45 - System.currentTimeMillis() * closedCirclePulsePhaseFactor
    }

    /**
     * Gets the current, time-varying radius of the smaller, closed circle.
     */
    private fun getPulsingCircleRadius(): Float {
        val top = System.currentTimeMillis() * closedCirclePulsePhaseFactor + pulsingPhaseOffset
        // Maps sine from -1..1 to 0..1, so the radius stays between the minimum and maximum closed
        // radius.
        val unitValue = ((Math.sin(top) + 1) / 2).toFloat()
        return closedCircleMinRadius + unitValue * closedCircleMaxDeltaRadius
    }

    private fun getMoodTextForIndex(index: Int): String {
        return if (index >= 0) moods!![index].name else context.getString(R.string.mood_title_move_around)
    }

    /**
     * Handle a move event happening on the circle.
     */
    private fun handleMoveEvent(event: MotionEvent) {
        // atan2 of the vector from the touch to the centre; adding 180 below turns it into the
        // centre-to-touch angle in 0..360, in the same clockwise frame as the arcs.
        val angle = Math.toDegrees(Math.atan2(circleY.toDouble() - event.y, midX.toDouble() - event.x)).toFloat()
        val degreesPerMood = 360f / moodPaths!!.size
        // defining that start is 0 not pi (+ 180f)
        var eventMoodIndex = ((angle + 180f) / degreesPerMood).toInt()
        while (eventMoodIndex >= moodPaths!!.size) {
            eventMoodIndex -= moodPaths!!.size
        }
        while (eventMoodIndex < 0) {
            eventMoodIndex += moodPaths!!.size
        }
        val dx = event.x.toDouble() - midX
        val dy = event.y.toDouble() - circleY
        val distance = Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0))

        // Moves that stay inside the hole are ignored; entering it reverts the highlight to
        // currentMoodIndex.
        if (distance <= innerCircleMaxRadius && isMovingInsideInnerCircle) {
            // nothing to do
            return
        } else if (distance <= innerCircleMaxRadius) {
            // inside center
            isMovingInsideInnerCircle = true

            for (i in moodPaths!!.indices) {
                if (i != currentMoodIndex) {
                    moodPaths!![i].setHighLighted(false, true)
                }
            }

            moodText = getMoodTextForIndex(currentMoodIndex)
            lastHighlightedMoodIndex = currentMoodIndex
            moodText = getMoodTextForIndex(lastHighlightedMoodIndex)
            setBlurredBitmap(lastHighlightedMoodIndex)
        } else if (eventMoodIndex != lastHighlightedMoodIndex) {
            // not inside center and not already hovering over the mood path
            if (lastHighlightedMoodIndex >= 0) {
                moodPaths!![lastHighlightedMoodIndex].setHighLighted(false)
            }
            lastHighlightedMoodIndex = eventMoodIndex

            moodPaths!![lastHighlightedMoodIndex].setHighLighted(true)
            moodText = getMoodTextForIndex(lastHighlightedMoodIndex)
            setBlurredBitmap(lastHighlightedMoodIndex)
        }

        // Recorded after handling so that the next move can tell "still inside" from "just
        // entered".
        isMovingInsideInnerCircle = distance <= innerCircleMaxRadius
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Moods were not inited.
        if (moodPaths == null) {
            // Returning false before the paths exist lets touches pass to other handlers.
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownOrUpTime = System.currentTimeMillis()

                if (state == STATE_CONTRACTING) {
                    // Resumes expansion from where contraction stopped: contraction 30% done makes
                    // expansion start at 70%, that is 105 ms into 150 ms.
                    touchDownOrUpTime -= ((1 - animationPercent) * EXPANDING_DURATION_MS).toLong()
                }

                expandingCircleStartingRadius = getPulsingCircleRadius()
                moodText = context.getString(R.string.mood_title_move_around)
                state = STATE_EXPANDING
            }
            MotionEvent.ACTION_UP -> {
                // A selection is reported only when released in CHOOSING; releasing while still
                // expanding reports nothing.
                if (state == STATE_CHOOSING && listener != null) {
                    if (lastHighlightedMoodIndex != currentMoodIndex) {
                        if (currentMoodIndex >= 0) {
                            moodPaths!![currentMoodIndex].setHighLighted(false)
                        }
                    }
                    // Reports null and -1 when nothing is highlighted.
                    listener!!.onMoodSelected(if (lastHighlightedMoodIndex >= 0) moods!![lastHighlightedMoodIndex] else null, lastHighlightedMoodIndex)
                }
                touchDownOrUpTime = System.currentTimeMillis()
                if (state == STATE_EXPANDING) {
                    // Mirror of the rewind on touch down: releasing at 40% expanded starts
                    // contraction at 60%, that is 270 ms into 450 ms.
                    touchDownOrUpTime -= ((1 - animationPercent) * CONTRACTING_DURATION_MS).toLong()
                    moodText = context.getString(R.string.mood_title_hold)
                }
                state = STATE_CONTRACTING
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves are only tracked while a mood is being chosen.
                if (state == STATE_CHOOSING) {
                    handleMoveEvent(event)

                    return true
                }
            }
        }

        return true
    }

    fun getMoodIndex(moodId: String): Int {
        for (i in moods!!.indices) {
            // moodId must be numeric; toInt() throws NumberFormatException otherwise.
            if (moods!![i].id == moodId.toInt()) {
                return i
            }
        }

        return -1
    }

    /**
     * Forwards a touch event to this view while a mood is being chosen (STATE_CHOOSING).
     * No-op in any other state.
     */
    fun dispatchGlobalTouchEvent(event: MotionEvent) {
        if (state == STATE_CHOOSING) {
            // Goes through dispatchTouchEvent so the registered onTouch listener handles it as if
            // it were a touch on this view.
            dispatchTouchEvent(event)
        }
    }
}
