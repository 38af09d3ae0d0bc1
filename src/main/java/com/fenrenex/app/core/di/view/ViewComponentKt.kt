package com.fenrenex.app.core.di.view

import android.content.Context
import androidx.fragment.app.Fragment
import views.ViewEntryPoint
import views.ViewEntryPointProvider

/**
 * The view component for the context, as the injector its callers use: the app component builds it
 * with ViewModule(context) when it injects a view-scoped instance.
 */
fun createViewComponent(context: Context): ViewEntryPoint =
    (context.applicationContext as ViewEntryPointProvider).viewEntryPoint(context)

/**
 * Uses the host activity as the context; requireActivity throws IllegalStateException if the
 * fragment is not attached.
 */
fun createViewComponent(fragment: Fragment) = createViewComponent(fragment.requireActivity())

@JvmName("createViewComponentOf")
fun Context.createViewComponent() = createViewComponent(this)

@JvmName("createViewComponentOf")
fun Fragment.createViewComponent() = createViewComponent(this)
