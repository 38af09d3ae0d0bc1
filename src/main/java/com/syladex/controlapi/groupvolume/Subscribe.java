/*
 * Subscribe command with no body for the groupVolume:1 namespace; it shares its simple name with
 * the playback Subscribe.
 */
package com.syladex.controlapi.groupvolume;

import com.syladex.controlapi.processor.BaseMessage;

public class Subscribe extends BaseMessage {
    private static final String COMMAND_NAME = "subscribe";

    public Subscribe() {
        super("groupVolume:1", COMMAND_NAME);
    }
}
