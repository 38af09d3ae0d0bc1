package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.BaseMessage;

/**
 * Message with no body that sends skipToPreviousTrack in the playback:1 namespace.
 */
public class SkipToPreviousTrack extends BaseMessage {
    private static final String COMMAND_NAME = "skipToPreviousTrack";

    public SkipToPreviousTrack() {
        super("playback:1", COMMAND_NAME);
    }
}
