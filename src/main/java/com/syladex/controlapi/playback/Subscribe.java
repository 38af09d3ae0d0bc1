/*
 * Subscribe command with no body for the playback:1 namespace, separate from the groupVolume
 * Subscribe.
 */
package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.BaseMessage;

public class Subscribe extends BaseMessage {
    private static final String COMMAND_NAME = "subscribe";

    public Subscribe() {
        super("playback:1", COMMAND_NAME);
    }
}
