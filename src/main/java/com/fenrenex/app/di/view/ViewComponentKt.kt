/*
 * Builds a fresh ViewComponent from a Context or a Fragment through the application component.
 */
@file:JvmName("ViewComponentKt")

package com.fenrenex.app.di.view

import android.content.Context

import androidx.fragment.app.Fragment

import com.fenrenex.app.FenrenexApp

/**
 * The cast throws ClassCastException unless the application object is FenrenexApp.
 */
fun createViewComponent(context: Context): ViewComponent {
    // Every call builds a new component, so PerView-scoped objects are not shared between calls.
    return (context.applicationContext as FenrenexApp).appComponent
        .viewComponent()
        .viewModule(ViewModule(context))
        .build()
}

/**
 * Uses the host activity as the view Context. requireActivity throws IllegalStateException if the
 * fragment is not attached.
 */
fun createViewComponent(fragment: Fragment): ViewComponent {
    return createViewComponent(fragment.requireActivity() as Context)
}
