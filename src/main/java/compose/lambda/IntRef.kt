package compose.lambda

/** Mutable holder for a single [Int]. */
class IntRef(var element: Int = 0) {
    /**
     * hashCode isn't overridden, so the hex suffix tells apart holders with equal elements.
     */
    override fun toString() = "IntRef(element = $element)@" + hashCode().toString(16)
}
