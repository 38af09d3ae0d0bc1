/*
 * Builds a createSession command through Session, which puts the session id in the header and the
 * app id, context and custom data in the body.
 */
package com.syladex.controlapi.playbacksession;

public class CreateSession extends Session {
    private static final String COMMAND_NAME = "createSession";

    public CreateSession(String sessionId,
                         String appId, String appContext, String customData) {
        super(COMMAND_NAME, sessionId, appId, appContext, customData);
    }
}
