/*
 * An image view that measures its width under the same constraint as its height, so its width
 * follows its height.
 */
package com.fenrenex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Custom View for square images
 * Creates a View with same width as height
 */
public class SameWidthAsHeightImageView extends AppCompatImageView {
    public SameWidthAsHeightImageView(Context context) {
        super(context);
    }

    public SameWidthAsHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SameWidthAsHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec replaces the width spec. With an exact height of 80px, both sides
        // therefore measure 80px. The incoming width spec is ignored entirely.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
