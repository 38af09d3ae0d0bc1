/*
 * Builds a setVolume command in the groupVolume:1 namespace whose body holds one absolute volume
 * level.
 */
package com.syladex.controlapi.groupvolume;

import com.syladex.controlapi.processor.BaseMessage;
import com.syladex.controlapi.processor.CommandBody;

public class SetVolume extends BaseMessage {
    public static final String COMMAND_NAME = "setVolume";

    public class Body extends CommandBody {
        private int volume;

        public int getVolume() {
            return this.volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }

    /**
     * The value is stored as given, with no clamping, so 150 is stored as 150.
     */
    public SetVolume(int volume) {
        super("groupVolume:1", COMMAND_NAME);
        Body b = new Body();
        b.setVolume(volume);
        setBody(b);
    }
}
