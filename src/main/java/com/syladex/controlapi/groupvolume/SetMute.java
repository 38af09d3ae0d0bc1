/*
 * Builds a setMute command in the groupVolume:1 namespace whose body carries the single muted flag
 * given to the constructor.
 */
package com.syladex.controlapi.groupvolume;

import com.syladex.controlapi.processor.BaseMessage;
import com.syladex.controlapi.processor.CommandBody;

public class SetMute extends BaseMessage {
    public static final String COMMAND_NAME = "setMute";

    /**
     * Non-static inner class, so each Body is tied to the SetMute instance that creates it.
     */
    public class Body extends CommandBody {
        private boolean muted;

        public boolean isMuted() {
            return this.muted;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }
    }

    public SetMute(boolean muted) {
        super("groupVolume:1", COMMAND_NAME);
        Body b = new Body();
        b.setMuted(muted);
        setBody(b);
    }
}
