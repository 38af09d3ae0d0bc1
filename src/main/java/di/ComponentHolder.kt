package di

import androidx.fragment.app.Fragment
import app.di.usecases.SubpageComponent

/** Hands out the collection subpage's component builder; the app component implements it. */
interface ComponentHolder {

    fun subpageComponentBuilder(): SubpageComponent.SubpageComponentBuilder

    companion object {
        @JvmStatic
        fun get(fragment: Fragment) = Injector.component(fragment) as ComponentHolder
    }
}
