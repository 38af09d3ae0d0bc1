package com.fenrenex.app.core.di.view

import android.content.Context
import androidx.fragment.app.Fragment
import com.fenrenex.app.core.di.application.getAppComponent

fun createViewComponent(context: Context): ViewComponent {
    return context.getAppComponent()
            .viewComponent()
            .viewModule(ViewModule(context))
            .build()
}

/**
 * Uses the host activity as the context; requireActivity throws IllegalStateException if the
 * fragment is not attached.
 */
fun createViewComponent(fragment: Fragment) = createViewComponent(fragment.requireActivity())

@JvmName("createViewComponentOf")
fun Context.createViewComponent() = createViewComponent(this)

@JvmName("createViewComponentOf")
fun Fragment.createViewComponent() = createViewComponent(this)
