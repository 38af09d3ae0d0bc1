/*
 * Draws a flat progress bar. The view's background takes one color, and a rectangle in a second
 * color covers the left part of the width given by the last setProgress value. Each new value
 * triggers a redraw.
 */
package com.fenrenex.app.core.player.ui.miniplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.fenrenex.app.R;

public class MiniPlayerProgressView extends View {

    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    public MiniPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.mini_player_progress_background, null));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.mini_player_progress, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The fill width is width times percent, so percent is a fraction rather than 0 to 100.
        // For example, 0.5 on a 200-pixel canvas fills x from 0 to 100.
        canvas.drawRect(0, 0, canvas.getWidth() * percent, canvas.getHeight(), progressPaint);
    }

    public void setProgress(float percent) {
        this.percent = percent;
        // postInvalidate queues a redraw and may be called from a non-UI thread, so progress
        // updates can come from a background thread.
        postInvalidate();
    }
}
