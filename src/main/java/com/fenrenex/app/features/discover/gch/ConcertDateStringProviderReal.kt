/*
 * Implements ConcertDateStringProvider with the Context injected under @AppContext, spreading the
 * vararg format arguments into Android's getString and getQuantityString.
 */
package com.fenrenex.app.features.discover.gch

import android.content.Context
import com.fenrenex.app.core.di.view.AppContext
import javax.inject.Inject

class ConcertDateStringProviderReal @Inject constructor(
        @AppContext val context: Context
) : ConcertDateStringProvider {
    override fun getString(resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String = context.resources.getQuantityString(id, quantity, *formatArgs)
}
