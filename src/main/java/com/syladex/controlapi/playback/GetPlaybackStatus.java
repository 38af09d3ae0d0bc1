/*
 * Message with no body that sends getPlaybackStatus in the playback:1 namespace.
 */
package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.BaseMessage;

public class GetPlaybackStatus extends BaseMessage {
    private static final String COMMAND_NAME = "getPlaybackStatus";

    public GetPlaybackStatus() {
        super("playback:1", COMMAND_NAME);
    }
}
