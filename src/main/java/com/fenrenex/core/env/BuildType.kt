/*
 * Enumerates build types, each keyed by a description string.
 */
package com.fenrenex.core.env

enum class BuildType(val description: String) {
    DEBUG("debug"),
    PROD_DEBUG("prod_debug"),
    RELEASE("release");

    companion object {
        /**
         * Exact, case-sensitive match on description; no match throws IllegalArgumentException.
         */
        fun getByName(value: String) = values().find { it.description == value } ?: throw IllegalArgumentException("unknown build type $value")
    }
}
