package di

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Field injection for what Android constructs (activities, fragments, dialogs, views): the app
 * component picks the members injection by the instance's class.
 */
interface Injector {

    fun inject(instance: Any)

    companion object {
        @JvmStatic
        fun component(context: Context): Injector = (context.applicationContext as InjectorProvider).injector()

        @JvmStatic
        fun component(fragment: Fragment): Injector = component(fragment.requireContext())
    }
}
