/*
 * Compound view made of a label and a tick icon, where a single color from the XML attributes
 * tints both the text and the icon. The only work happens in construction: the layout is inflated
 * into this view, then the styled attributes are applied. After that, the text property reads and
 * writes the label directly.
 */
package com.fenrenex.feature.subscription.activesubscription

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.base.inflaterFrom
import app.subscription.binding.ItemIconBinding
import app.subscription.resources.AppColors
import app.subscription.resources.TextWithTickAttributes

class TextWithTickView : ConstraintLayout {
  private lateinit var binding: ItemIconBinding

  /**
   * Used for XML inflation. It delegates with a defStyleAttr of 0.
   */
  constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    applyAttributes(context, attrs)
  }

  private fun applyAttributes(context: Context, attrs: AttributeSet?) {
    val inflater = context.inflaterFrom()
    // Inflated before the edit-mode check, so binding is initialized even in the layout designer
    // and the text property does not throw there.
    binding = ItemIconBinding.inflateInto(inflater, this)

    // do not do anything in the designer
    if (isInEditMode) return

    val a = context.obtainStyledAttributes(attrs, TextWithTickAttributes.styleable)
    try {
      val text = a.getString(TextWithTickAttributes.textAttribute)
      val color = a.getColor(TextWithTickAttributes.colorAttribute, ContextCompat.getColor(getContext(), AppColors.defaultColor))
      // The color is applied only when a text attribute is present, so a view with no text keeps
      // the icon's default tint.
      text?.let {
        binding.labelText.text = text
        binding.labelText.setTextColor(color)
        binding.iconImage.setColorFilter(color)
      }
    } finally {
      // The TypedArray is recycled in finally, so it is released even if reading an attribute
      // throws.
      a.recycle()
    }
  }

  var text: String
    get() = binding.labelText.text.toString()
    set(value) { binding.labelText.text = value }
}
