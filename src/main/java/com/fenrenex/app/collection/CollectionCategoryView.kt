/*
 * Compound view that inflates its category layout into itself. It fills the label text and leading
 * icon from styled XML attributes once, during construction. Afterwards, setItemCount only updates
 * the separate count label.
 */
package com.fenrenex.app.collection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fenrenex.app.R
import kotlinx.android.synthetic.main.view_collection_category.view.*

class CollectionCategoryView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_collection_category, this, true)
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.CollectionCategoryView)
        try {
            // Attributes are read by index: 1 is the label text and 0 is the icon resource id,
            // which defaults to 0 when unset.
            category_name.text = styledAttrs.getString(1)
            val drawable =
                ContextCompat.getDrawable(
                    context,
                    styledAttrs.getResourceId(0, 0)
                );
            category_name.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute or loading
            // the drawable throws.
            styledAttrs.recycle()
        }
    }

    fun setItemCount(count: Int) {
        category_item_count.text = count.toString()
    }
}
