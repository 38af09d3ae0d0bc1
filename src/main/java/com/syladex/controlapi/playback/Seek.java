/*
 * Builds a seek command in the playback:1 namespace whose body names an item id and a position in
 * milliseconds.
 */
package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.BaseMessage;
import com.syladex.controlapi.processor.CommandBody;

public class Seek extends BaseMessage {
    private static final String COMMAND_NAME = "seek";

    /**
     * Package-private inner class with package-private fields; the constructor writes those fields
     * directly instead of using the setters.
     */
    class Body extends CommandBody {
        String itemId;
        /**
         * Integer rather than int, so the position can be null.
         */
        Integer positionMillis;

        public String getItemId() {
            return this.itemId;
        }

        public Integer getPositionMillis() {
            return this.positionMillis;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setPositionMillis(Integer positionMillis) {
            this.positionMillis = positionMillis;
        }
    }

    /**
     * Both arguments are stored as given, nulls included.
     */
    public Seek(String itemId, Integer positionMillis) {
        super("playback:1", COMMAND_NAME);
        Body b = new Body();
        b.itemId = itemId;
        b.positionMillis = positionMillis;
        setBody(b);
    }
}
