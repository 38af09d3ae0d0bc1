/*
 * Builds an unsubscribe command in the playbackMetadata:1 namespace, carrying no session id and
 * the default empty body.
 */
package com.syladex.controlapi.playbackmetadata;

import com.syladex.controlapi.processor.BaseMessage;

public class Unsubscribe extends BaseMessage {
    private static final String COMMAND_NAME = "unsubscribe";

    public Unsubscribe() {
        super("playbackMetadata:1", COMMAND_NAME);
    }
}
