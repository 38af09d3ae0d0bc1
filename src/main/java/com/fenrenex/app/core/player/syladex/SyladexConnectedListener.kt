package com.fenrenex.app.core.player.syladex

import android.content.Context

/**
 * onSyladexDisconnectedAfterSessionRejoin gets neither context nor error message, unlike
 * onSyladexDisconnected.
 */
interface SyladexConnectedListener {

  /**
   * Called once a connection to a Syladex group has been established.
   * @param context a context to update ui components
   * @param groupName the name of the connected group
   */
  fun onSyladexConnected(context: Context, groupName: String)

  /**
   * Called once the Syladex connection has been lost.
   * @param context the context to update ui components
   * @param errorMessage an optional error message with the disconnecting reason
   */
  fun onSyladexDisconnected(context: Context, errorMessage: String?)

  /**
   * Called when the Syladex connection has been dropped after rejoining a session.
   */
  fun onSyladexDisconnectedAfterSessionRejoin()
}
