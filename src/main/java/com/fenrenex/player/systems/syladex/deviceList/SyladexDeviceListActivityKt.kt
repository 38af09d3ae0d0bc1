/*
 * Keeps the device rows and raw discovery results as process-wide state shared by the activity and
 * its adapter. Also provides helpers that derive the connected URL and group name from the player.
 */
@file:JvmName("SyladexDeviceListActivityKt")

package com.fenrenex.player.systems.syladex.deviceList

import com.fenrenex.player.systems.syladex.SyladexPlayer

private const val INTERNAL_SPEAKER_INDEX = 0

/**
 * Being top-level, it keeps its rows between activity instances, so the activity clears it before
 * each fill.
 */
internal val deviceList = ArrayList<Device>()

internal var syladexGroups =
    HashMap<String, HashMap<String, String>>()

internal fun getConnectedDeviceUrl(syladexPlayer: SyladexPlayer): String? {
    return if (syladexPlayer.isConnected()) syladexPlayer.wsAddress else null
}

/**
 * Returns the "gname" of the first group whose "gid" equals the player's group id, or null if none
 * does. The !! throws when the ids match but there is no name.
 */
internal fun getGroupName(syladexPlayer: SyladexPlayer): String? {
    val groupId = syladexPlayer.syladexGroupId
    for (getGroup in syladexGroups.values) {
        if (groupId == getGroup["gid"]) {
            return getGroup["gname"]!!
        }
    }

    return null
}
