/*
 * Play-request payload tagged "UserRequestPlayV1" by default, naming a device and a user.
 */
package com.fenrenex.player.data.model

import androidx.annotation.Keep

@Keep
data class ApiUserRequestPlayV1(val _type: String = "UserRequestPlayV1", val device_id: String, val user_id: String)
