/*
 * An image view that measures its height under the same constraint as its width, so its height
 * follows its width.
 */
package com.fenrenex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Custom View for square images
 * Creates a View with same height as width
 */
public class SameHeightAsWidthImageView extends AppCompatImageView {
    public SameHeightAsWidthImageView(Context context) {
        super(context);
    }

    public SameHeightAsWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SameHeightAsWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec replaces the height spec. With an exact width of 120px, both sides
        // therefore measure 120px. The incoming height spec is ignored entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
