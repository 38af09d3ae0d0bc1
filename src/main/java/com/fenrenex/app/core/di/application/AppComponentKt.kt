package com.fenrenex.app.core.di.application

import android.content.Context

/**
 * Implemented by the Application that holds the AppComponent.
 */
interface AppComponentProvider {
    fun appComponent(): AppComponent
}

/**
 * Throws ClassCastException unless the application object is an AppComponentProvider.
 */
fun Context.getAppComponent() = (applicationContext as AppComponentProvider).appComponent()

@get:JvmName("appComponent")
val Context.appComponent get() = getAppComponent()
