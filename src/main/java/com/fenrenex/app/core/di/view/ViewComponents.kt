package com.fenrenex.app.core.di.view

import android.content.Context
import androidx.fragment.app.Fragment
import com.fenrenex.app.core.di.application.getAppComponent

/** The view component itself, for the screens that build a child component from it. */
fun viewComponent(context: Context): ViewComponent {
    return context.getAppComponent()
            .viewComponent()
            .viewModule(ViewModule(context))
            .build()
}

fun viewComponent(fragment: Fragment) = viewComponent(fragment.requireActivity())
