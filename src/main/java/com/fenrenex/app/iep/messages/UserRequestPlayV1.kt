/*
 * Message whose type tag defaults to its class name, naming a device and a user.
 */
package com.fenrenex.app.iep.messages

data class UserRequestPlayV1(
    val _type: String = "UserRequestPlayV1",
    val device_id: String,
    val user_id: String
)
