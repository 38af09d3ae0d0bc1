/*
 * Builds a setRelativeVolume command in the groupVolume:1 namespace whose body carries an int
 * change, volumeDelta, rather than an absolute level.
 */
package com.syladex.controlapi.groupvolume;

import com.syladex.controlapi.processor.BaseMessage;
import com.syladex.controlapi.processor.CommandBody;

public class SetRelativeVolume extends BaseMessage {
    public static final String COMMAND_NAME = "setRelativeVolume";

    public class Body extends CommandBody {
        private int volumeDelta;

        public int getVolumeDelta() {
            return this.volumeDelta;
        }

        public void setVolumeDelta(int volume) {
            this.volumeDelta = volume;
        }
    }

    /**
     * The delta goes into the body unchanged; for example -5 is stored as -5, with no range check
     * here.
     */
    public SetRelativeVolume(int valueDelta) {
        super("groupVolume:1", COMMAND_NAME);
        Body b = new Body();
        b.setVolumeDelta(valueDelta);
        setBody(b);
    }
}
