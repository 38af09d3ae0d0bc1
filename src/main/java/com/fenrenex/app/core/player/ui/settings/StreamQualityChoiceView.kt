/*
 * A list row with a label, a description and a checkbox, inflated into itself on creation. It
 * implements Checkable by forwarding to the checkbox. As a result, the checked state that a
 * ListView sets on its rows, as setItemChecked does in the dialog, appears on that checkbox.
 */
package com.fenrenex.app.core.player.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R

class StreamQualityChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    init {
        inflate(context, R.layout.view_stream_quality, this)
    }

    fun setLabel(@StringRes resId: Int) {
        val labelText = context.getString(resId)
        findViewById<TextView>(R.id.label).text = labelText
    }

    fun setDescription(@StringRes resId: Int) {
        findViewById<TextView>(R.id.quality).setText(resId)
    }

    /**
     * Each call looks the checkbox up again, because the row keeps no reference to it.
     */
    override fun isChecked(): Boolean = findViewById<CheckBox>(R.id.checkbox).isChecked

    override fun setChecked(checked: Boolean) {
        findViewById<CheckBox>(R.id.checkbox).isChecked = checked
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    override fun toggle() {
        findViewById<CheckBox>(R.id.checkbox).toggle()
    }
}
