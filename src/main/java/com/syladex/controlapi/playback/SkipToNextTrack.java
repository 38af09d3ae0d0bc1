package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.BaseMessage;

/**
 * Message with no body that sends skipToNextTrack in the playback:1 namespace.
 */
public class SkipToNextTrack extends BaseMessage {
    private static final String COMMAND_NAME = "skipToNextTrack";

    public SkipToNextTrack() {
        super("playback:1", COMMAND_NAME);
    }
}
