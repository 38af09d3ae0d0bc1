package app.color

import android.content.Context
import z0.p0_2

data class FixedColorProvider(val color: p0_2) : ColorProvider {

    /**
     * Ignores the context and returns the same color on every call.
     */
    override fun colorFor(context: Context): p0_2 = color
}
