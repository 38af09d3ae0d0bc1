/*
 * Declares an open, empty class that subclasses can extend.
 */
package com.fenrenex.core.di

open class CoreModule
