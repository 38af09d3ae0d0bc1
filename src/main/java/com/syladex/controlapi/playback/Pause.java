/*
 * Message with no body that sends the pause command in playback:1.
 */
package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.BaseMessage;

public class Pause extends BaseMessage {
    private static final String COMMAND_NAME = "pause";

    public Pause() {
        super("playback:1", COMMAND_NAME);
    }
}
