/*
 * The three player layout states: closed, mini player or maxi player.
 */
package com.fenrenex.models.ui

enum class PlayersLayoutState {

    CLOSED,
    MINIPLAYER,
    MAXIPLAYER,
}
