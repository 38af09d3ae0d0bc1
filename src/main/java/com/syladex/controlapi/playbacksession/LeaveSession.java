/*
 * Builds a leaveSession command in the playbackSession:1 namespace that names the session only in
 * its header and keeps the default empty body.
 */
package com.syladex.controlapi.playbacksession;

import com.syladex.controlapi.processor.BaseMessage;

public class LeaveSession extends BaseMessage {
    private static final String COMMAND_NAME = "leaveSession";

    public LeaveSession(String sessionId) {
        super("playbackSession:1", COMMAND_NAME);

        getHeader().setSessionId(sessionId);
    }
}
