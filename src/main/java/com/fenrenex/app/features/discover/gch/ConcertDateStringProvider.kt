/*
 * Lets date text be looked up by resource id without holding an Android Context.
 */
package com.fenrenex.app.features.discover.gch

interface ConcertDateStringProvider {
    fun getString(resId: Int, vararg formatArgs: Any): String

    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String
}
