/*
 * A horizontal progress bar that fills from the left edge by a fraction of its width. The view's
 * background colour shows the unfilled track, and progressPaint draws the filled part over it.
 * setProgress stores the fraction and requests a redraw, and onDraw reads it back.
 */
package com.fenrenex.app.player.ui.miniplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.fenrenex.app.R;

public class MiniPlayerProgressView extends View {


    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Progress as a float mapped to 0.0 -> 1.0
     */
    private float percent;

    public MiniPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int progressBackgroundColor = ResourcesCompat.getColor(getResources(), R.color.mini_player_progress_background, null);
        // The background covers the whole view, so the part right of the filled rectangle shows as
        // the track.
        setBackgroundColor(progressBackgroundColor);

        progressPaint.setStyle(Paint.Style.FILL);
        int progressColor = ResourcesCompat.getColor(getResources(), R.color.mini_player_progress, null);
        progressPaint.setColor(progressColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a width of 200 px and percent 0.25, the filled rectangle spans 50 px.
        float progressWidth = canvas.getWidth() * percent;

        canvas.drawRect(0, 0, progressWidth, canvas.getHeight(), this.progressPaint);
    }

    public void setProgress(float percent) {
        this.percent = percent;
        // postInvalidate allows setProgress to be called off the UI thread; the redraw is queued
        // rather than immediate.
        this.postInvalidate();
    }
}
