package com.fenrenex.app.core.di.application

import android.content.Context
import di.InjectorProvider

/**
 * Implemented by the Application that holds the AppComponent.
 */
interface AppComponentProvider {
    fun appComponent(): AppComponent
}

/**
 * The application's component (the app component serves this interface too); throws
 * ClassCastException unless the application object is an InjectorProvider.
 */
fun Context.getAppComponent() = (applicationContext as InjectorProvider).injector() as AppComponent

@get:JvmName("appComponent")
val Context.appComponent get() = getAppComponent()
