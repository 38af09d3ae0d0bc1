package com.syladex.controlapi.playbacksession;

import com.syladex.controlapi.processor.EventBody;

/**
 * The body of a successful answer to createSession, joinSession or joinOrCreateSession.
 */
public class SessionStatusResponse extends EventBody {
    private String sessionId;
    private String sessionState;
    private boolean sessionCreated;

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionState() {
        return sessionState;
    }

    public boolean getSessionCreated() {
        return sessionCreated;
    }
}
