package com.syladex.controlapi.listener;

/**
 * Told when the player answers a command with an error.
 */
public interface OnCommandErrorListener {
    void onSeekCommandError();
}
