/*
 * Shared base for the session-opening commands. It sets the playbackSession:1 namespace and the
 * given command name, and puts the session id in the header. It also wraps the app id, app context
 * and custom data in a Body that replaces the default empty body. Being package-private, it can be
 * extended only within this package, as CreateSession and JoinOrCreateSession do.
 */
package com.syladex.controlapi.playbacksession;

import com.syladex.controlapi.processor.BaseMessage;
import com.syladex.controlapi.processor.CommandBody;

class Session extends BaseMessage {

    Session(String command, String sessionId, String appId, String appContext, String customData) {
        super("playbackSession:1", command);

        this.getHeader().setSessionId(sessionId);

        Body body = new Body();
        body.appId = appId;
        body.appContext = appContext;
        body.customData = customData;

        this.setBody(body);
    }

    class Body extends CommandBody {
        String appId;
        String appContext;
        String customData;

        public String getAppContext() {
            return appContext;
        }

        public String getAppId() {
            return appId;
        }

        public String getCustomData() {
            return customData;
        }

        public void setAppContext(String appContext) {
            this.appContext = appContext;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCustomData(String customData) {
            this.customData = customData;
        }
    }
}
