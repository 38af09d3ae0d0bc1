/*
 * Database record of a curator's name, summary and avatar URL.
 */
package com.fenrenex.models.database

data class DatabaseCurator(val name: String, val summary: String, val avatarUrl: String)
