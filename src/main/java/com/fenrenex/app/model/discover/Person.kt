/*
 * A person's forename and surname; the instrument fields may be null.
 */
package com.fenrenex.app.model.discover

data class Person(
    val forename: String,
    val surname: String,
    val instrument: String?,
    val instrumentID: Int?
)
