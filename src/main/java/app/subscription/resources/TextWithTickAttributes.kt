package app.subscription.resources

import com.fenrenex.app.R

/** The attributes a TextWithTickView reads from its layout: its label, and the colour of label and tick. */
object TextWithTickAttributes {
    val styleable: IntArray = R.styleable.TextWithTickView
    val textAttribute = R.styleable.TextWithTickView_tickText
    val colorAttribute = R.styleable.TextWithTickView_tickColor
}
