/*
 * A compound view that inflates the collection category layout into itself and fills the name text
 * and its leading icon from XML attributes. Callers then update the separate count text through
 * setItemCount.
 */
package com.fenrenex.app.features.collection

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenrenex.app.R

class CollectionCategoryView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_collection_category, this, true)

        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.CollectionCategoryView
        )
        try {
            findViewById<TextView>(R.id.category_name).text = typedArray.getString(R.styleable.CollectionCategoryView_categoryName)
            val categoryIcon: Drawable? = ContextCompat.getDrawable(context, typedArray.getResourceId(R.styleable.CollectionCategoryView_categoryIcon, 0))
            findViewById<TextView>(R.id.category_name).setCompoundDrawablesWithIntrinsicBounds(categoryIcon, null, null, null)
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup above throws, so it
            // must not be read after this line.
            typedArray.recycle()
        }
    }

    fun setItemCount(count: Int) {
        // The count is written as plain digits, so 0 shows "0" rather than hiding the text.
        findViewById<TextView>(R.id.category_item_count).text = count.toString()
    }
}
