/*
 * Builds a subscribe command in the playbackSession:1 namespace, scoped to one session through the
 * header's session id, with an empty body.
 */
package com.syladex.controlapi.playbacksession;

import com.syladex.controlapi.processor.BaseMessage;

public class Subscribe extends BaseMessage {
    private static final String COMMAND_NAME = "subscribe";

    public Subscribe(String sessionId) {
        super("playbackSession:1", COMMAND_NAME);

        getHeader().setSessionId(sessionId);
    }
}
