package app.styles

import com.fenrenex.app.R

/** Attribute arrays that views read by index. */
object StyleableAttrs {

    /** The settings rows: index 0 the clickable flag, index 1 the title text color. */
    @JvmField
    val attrGroup82: IntArray = R.styleable.FenrenexPreference
}
