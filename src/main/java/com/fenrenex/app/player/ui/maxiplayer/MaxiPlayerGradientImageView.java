/*
 * Draws a vertical gradient over the image, tinted with the colour of the maxi_player_background
 * resource, and keeps the view square. The constructor adds that colour's RGB into each gradient
 * stop. onSizeChanged builds a shader spanning the current height. onDraw paints it over the image
 * that the superclass has already drawn.
 */
package com.fenrenex.app.player.ui.maxiplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.fenrenex.app.R;

public class MaxiPlayerGradientImageView extends AppCompatImageView {

    /**
     * Each stop holds only an alpha value, with zero RGB. Adding a 24-bit colour therefore cannot
     * carry into the alpha byte. For example, 0xcc000000 + 0x00112233 gives 0xcc112233.
     */
    int[] colors = new int[]{0xcc000000, 0x7f000000, 0x7f000000, 0xff000000};

    float[] positions = new float[]{0.0f, 0.4f, 0.6f, 1.0f};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaxiPlayerGradientImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The mask drops the resource's alpha, so only its RGB is added and each stop keeps its
        // own alpha.
        int maskColor = ResourcesCompat.getColor(getResources(), R.color.maxi_player_background, null) & 0x00ffffff;
        for (int i = 0; i < colors.length; i++) {
            colors[i] += maskColor;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient runs from y=0 to y=h and is rebuilt whenever the height changes, so the
        // stops at 0.4 and 0.6 stay proportional.
        Shader shader = new LinearGradient(0, 0, 0, h, colors, positions, Shader.TileMode.CLAMP);

        paint.setShader(shader);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so the measured height always equals the available width.
        final int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

}
