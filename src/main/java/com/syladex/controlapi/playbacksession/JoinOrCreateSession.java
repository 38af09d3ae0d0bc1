/*
 * Carries the same header and body as CreateSession, both built by Session, and differs only in
 * the joinOrCreateSession command name.
 */
package com.syladex.controlapi.playbacksession;

public class JoinOrCreateSession extends Session {

    private static final String COMMAND_NAME = "joinOrCreateSession";

    public JoinOrCreateSession(String sessionId,
                               String appId, String appContext, String customData) {
        super(COMMAND_NAME, sessionId, appId, appContext, customData);
    }
}
