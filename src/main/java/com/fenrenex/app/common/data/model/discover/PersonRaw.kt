/*
 * Person with forename and surname; instrument name and ID may be null.
 */
package com.fenrenex.app.common.data.model.discover

data class PersonRaw(
    val forename: String,
    val surname: String,
    val instrument: String?,
    val instrumentID: Int?
)
