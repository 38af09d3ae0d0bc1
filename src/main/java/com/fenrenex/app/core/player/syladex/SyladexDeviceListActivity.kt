package com.fenrenex.app.core.player.syladex

import okhttp3.OkHttpClient

private const val INTERNAL_SPEAKER_INDEX = 0

private var deviceList: ArrayList<Device> = ArrayList()
/**
 * Each inner map is expected to hold "gid" and "gname".
 */
private var syladexGroups: HashMap<String, HashMap<String, String>> = HashMap()

fun getGroupName(syladexPlayer: SyladexPlayer): String? {
  val syladexGroupId = syladexPlayer.getSyladexGroupId()
  for (syladexGroup in syladexGroups.values) {
    if (syladexGroupId == syladexGroup["gid"]) {
      // Throws if the matching group has no "gname" entry.
      return syladexGroup["gname"]!!
    }
  }
  // No group matched the player's group id.
  return null
}

val client = OkHttpClient()

fun getConnectedDeviceUrl(syladexPlayer: SyladexPlayer): String? {
  // Null whenever the player is not connected.
  return if (syladexPlayer.isConnected())
    syladexPlayer.getWsAddress() else null
}
