/*
 * Message with no body that sends unsubscribe in the playback:1 namespace.
 */
package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.BaseMessage;

public class Unsubscribe extends BaseMessage {
    private static final String COMMAND_NAME = "unsubscribe";

    public Unsubscribe() {
        super("playback:1", COMMAND_NAME);
    }
}
