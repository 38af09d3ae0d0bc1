package di

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Field injection for what Android constructs (activities, fragments, dialogs, views): the app
 * component picks the members injection by the instance's class.
 */
interface Injector {

    fun inject(instance: Any)

    /** Implemented by the Application that holds the app component. */
    interface Provider {
        fun injector(): Injector
    }

    companion object {
        @JvmStatic
        fun component(context: Context): Injector = (context.applicationContext as Provider).injector()

        @JvmStatic
        fun component(fragment: Fragment): Injector = component(fragment.requireContext())
    }
}
