/*
 * Java-serializable wrapper holding exactly one result value of type T.
 */
package com.fenrenex.models.api

import java.io.Serializable

data class ApiSingleResult<T>(
    val result: T
): Serializable
