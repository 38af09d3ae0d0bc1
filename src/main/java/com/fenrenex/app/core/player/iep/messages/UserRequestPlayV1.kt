/*
 * A message whose type field defaults to the class's own name and which carries a device id and a
 * user id.
 */
package com.fenrenex.app.core.player.iep.messages

data class UserRequestPlayV1(
    val _type: String = "UserRequestPlayV1",
    val device_id: String,
    val user_id: String
)
