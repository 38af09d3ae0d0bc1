/*
 * Pairs an environment name string with its build type as value data.
 */
package com.fenrenex.core.env

data class BuildConfigWrapper(val environment: String, val buildType: BuildType)
