package app.layout

/**
 * Instances of this class specify how a recycler view should layout item.
 */
sealed class LayoutSpec {

  /**
   * Spec compatible with grid layouts.
   *
   * @param start the column the item starts at, zero indexed
   *
   * @param end the column the item goes to, up to but not including.
   */
  class Span(val start: Int, val end: Int) : LayoutSpec()
}
