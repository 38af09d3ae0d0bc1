/*
 * Treats both DEBUG and PROD_DEBUG as development builds; RELEASE is not.
 */
@file:JvmName("BuildTypeKt")

package com.fenrenex.core.env

fun BuildType.isDev() = this == BuildType.DEBUG || this == BuildType.PROD_DEBUG
