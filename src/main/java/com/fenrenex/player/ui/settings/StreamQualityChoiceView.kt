/*
 * A settings row that acts as a Checkable view by handing its checked state to the check box in an
 * inflated row layout, and shows a label and description taken from string resources.
 */
package com.fenrenex.player.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.inflaterFrom
import ui.binding.CheckableRowBinding

class StreamQualityChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private val binding = CheckableRowBinding.inflate(context.inflaterFrom(), this)

    /**
     * This view keeps no checked flag of its own, so isChecked, setChecked and toggle always read
     * and write the same check box.
     */
    override fun isChecked() = binding.checkBox.isChecked

    override fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    override fun toggle() {
        binding.checkBox.toggle()
    }

    fun setLabel(resId: Int) {
        binding.titleText.text = context.getString(resId)
    }

    fun setDescription(resId: Int) {
        binding.subtitleText.setText(resId)
    }
}
