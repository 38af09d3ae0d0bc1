/*
 * Message with no body that sends the play command in playback:1.
 */
package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.BaseMessage;

public class Play extends BaseMessage {
    private static final String COMMAND_NAME = "play";

    public Play() {
        super("playback:1", COMMAND_NAME);
    }
}
