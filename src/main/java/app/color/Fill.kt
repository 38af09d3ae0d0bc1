/*
 * Kinds of fill: solid, gradient, opacity with an alpha, or empty.
 */
package app.color

sealed class Fill {

    object Solid : Fill()
    object Gradient : Fill()
    class Opacity(val alpha: Float) : Fill()
    object Empty : Fill()
}
