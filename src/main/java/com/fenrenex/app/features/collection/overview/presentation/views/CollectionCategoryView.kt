/*
 * A labelled count tile that inflates its own layout. It takes the title text and leading drawable
 * from XML attributes once, at construction. After that, only the count changes, through
 * setItemCount.
 */
package com.fenrenex.app.features.collection.overview.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenrenex.app.R

class CollectionCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val countView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.collection_category_view, this, true)

        val categoryName = findViewById<TextView>(R.id.category_title_view)
        countView = findViewById(R.id.category_count_view)
        // Indices 1 and 0 are positions in the R.styleable.CollectionCategoryView array, so
        // reordering that styleable's attributes changes which value lands where. recycle in
        // finally releases the TypedArray even if reading throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollectionCategoryView)
        try {
            categoryName.text = typedArray.getString(1)
            categoryName.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    typedArray.getResourceId(0, 0)
                ), null, null, null
            )
        } finally {
            typedArray.recycle()
        }
    }

    fun setItemCount(itemCount: Int) {
        countView.text = itemCount.toString()
    }
}
