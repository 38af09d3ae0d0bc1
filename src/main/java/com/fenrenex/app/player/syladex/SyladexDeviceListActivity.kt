package com.fenrenex.app.player.syladex

import okhttp3.OkHttpClient

val client = OkHttpClient()
private var syladexGroups = HashMap<String, HashMap<String, String>>() // each group's attributes, e.g. "gid" and "gname"
private var deviceList = ArrayList<Device>()
private const val INTERNAL_SPEAKER_INDEX = 0

/**
 * Returns the name of the first group whose "gid" matches the player's group id, or null if none
 * does. The !! throws if that group has no "gname".
 */
fun getGroupName(syladexPlayer: SyladexPlayer): String? {
    val syladexGroupId = syladexPlayer.syladexGroupId
    for (aGroup in syladexGroups.values) {
        if (syladexGroupId == aGroup["gid"]) {
            return aGroup["gname"]!!
        }
    }
    return null
}

/**
 * Null whenever the player is not connected.
 */
fun getConnectedDeviceUrl(syladexPlayer: SyladexPlayer): String? =
    if (syladexPlayer.isConnected) {
        syladexPlayer.wsAddress
    } else null
