package cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

/** Starts the Cast framework for the application, so sessions can be discovered and resumed. */
object CastSetup {

    fun initialize(context: Context) {
        CastContext.getSharedInstance(context)
    }
}
