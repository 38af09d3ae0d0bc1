/*
 * Builds a loadCloudQueue command in the playbackSession:1 namespace. The session id goes into the
 * header, and every other constructor argument is copied into a Body that replaces the default
 * empty body. Body is an inner class, so each instance is tied to the LoadCloudQueue that created
 * it. Its getters and setters let the queue fields be read or changed after construction.
 */
package com.syladex.controlapi.playbacksession;

import com.syladex.controlapi.processor.BaseMessage;
import com.syladex.controlapi.processor.BaseTrack;
import com.syladex.controlapi.processor.CommandBody;

public class LoadCloudQueue extends BaseMessage {

    private static final String COMMAND_NAME = "loadCloudQueue";

    public LoadCloudQueue(String sessionId, String queueBaseUrl, String httpAuthorization,
                          String itemId, int positionMillis, String queueVersion, boolean playOnCompletion, BaseTrack trackMetadata) {
        super("playbackSession:1", COMMAND_NAME);

        getHeader().setSessionId(sessionId);

        // The fields are package-private, so they are assigned directly here. setBody then
        // replaces the EmptyBody that BaseMessage's constructor installed; without that call the
        // message would carry none of these queue details.
        Body body = new Body();
        body.queueBaseUrl = queueBaseUrl;
        body.httpAuthorization = httpAuthorization;
        body.itemId = itemId;
        body.positionMillis = positionMillis;
        body.playOnCompletion = playOnCompletion;
        body.trackMetadata = trackMetadata;
        body.queueVersion = queueVersion;

        setBody(body);
    }

    class Body extends CommandBody {
        String queueBaseUrl;
        String httpAuthorization;
        String itemId;
        /**
         * Because these are primitives, positionMillis and playOnCompletion always hold a value, 0
         * and false at the least. Unlike the String fields, they can never be absent from the
         * body.
         */
        int positionMillis;
        String queueVersion;
        boolean playOnCompletion;
        BaseTrack trackMetadata;

        public String getHttpAuthorization() {
            return httpAuthorization;
        }

        public String getItemId() {
            return itemId;
        }

        public boolean getPlayOnCompletion() {
            return playOnCompletion;
        }

        public int getPositionMillis() {
            return positionMillis;
        }

        public String getQueueBaseUrl() {
            return queueBaseUrl;
        }

        public String getQueueVersion() {
            return queueVersion;
        }

        public BaseTrack getTrackMetadata() {
            return trackMetadata;
        }

        public void setHttpAuthorization(String httpAuthorization) {
            this.httpAuthorization = httpAuthorization;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setPlayOnCompletion(boolean playOnCompletion) {
            this.playOnCompletion = playOnCompletion;
        }

        public void setPositionMillis(int positionMillis) {
            this.positionMillis = positionMillis;
        }

        public void setQueueBaseUrl(String queueBaseUrl) {
            this.queueBaseUrl = queueBaseUrl;
        }

        public void setQueueVersion(String queueVersion) {
            this.queueVersion = queueVersion;
        }

        public void setTrackMetadata(BaseTrack trackMetadata) {
            this.trackMetadata = trackMetadata;
        }

        private class HTTPHeaders {}
    }
}
