/*
 * Builds a skipToItem command in the playbackSession:1 namespace. The session id goes into the
 * header. The queue version, item id, position, play flag and track metadata go into an inner Body
 * that replaces the default empty body.
 */
package com.syladex.controlapi.playbacksession;

import com.syladex.controlapi.processor.BaseMessage;
import com.syladex.controlapi.processor.BaseTrack;
import com.syladex.controlapi.processor.CommandBody;

public class SkipToItem extends BaseMessage {
    private static final String COMMAND_NAME = "skipToItem";

    /**
     * Here playOnCompletion is a boxed Boolean, unlike LoadCloudQueue's primitive boolean. A
     * caller may therefore pass null and leave the flag unset, while positionMillis must always be
     * a number.
     */
    public SkipToItem(String sessionId, String queueVersion, String itemId, int positionMillis, Boolean playOnCompletion, BaseTrack trackMetadata) {
        super("playbackSession:1", COMMAND_NAME);

        getHeader().setSessionId(sessionId);

        Body body = new Body();
        body.queueVersion = queueVersion;
        body.itemId = itemId;
        body.positionMillis = positionMillis;
        body.playOnCompletion = playOnCompletion;
        body.trackMetadata = trackMetadata;

        // Without this call the message would keep BaseMessage's EmptyBody and carry none of the
        // fields above.
        setBody(body);
    }


    class Body extends CommandBody {
        String queueVersion;
        String itemId;
        /**
         * This is a primitive int, so it always holds a number. If the caller gives 0, that value
         * is stored as is rather than left unset.
         */
        int positionMillis;
        Boolean playOnCompletion;
        BaseTrack trackMetadata;

        public String getItemId() {
            return itemId;
        }

        public Boolean getPlayOnCompletion() {
            return playOnCompletion;
        }

        public int getPositionMillis() {
            return positionMillis;
        }

        public String getQueueVersion() {
            return queueVersion;
        }

        public BaseTrack getTrackMetadata() {
            return trackMetadata;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setPlayOnCompletion(Boolean playOnCompletion) {
            this.playOnCompletion = playOnCompletion;
        }

        public void setPositionMillis(int positionMillis) {
            this.positionMillis = positionMillis;
        }

        public void setQueueVersion(String queueVersion) {
            this.queueVersion = queueVersion;
        }

        public void setTrackMetadata(BaseTrack trackMetadata) {
            this.trackMetadata = trackMetadata;
        }
    }
}
