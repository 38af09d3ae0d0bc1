/*
 * Database record pairing a composer's id with its name.
 */
package com.fenrenex.models.database

data class DatabaseComposer(val id: String, val name: String)
