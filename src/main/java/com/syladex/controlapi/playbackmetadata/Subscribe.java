/*
 * Builds a subscribe command in the playbackMetadata:1 namespace with no session id and the
 * default empty body.
 */
package com.syladex.controlapi.playbackmetadata;

import com.syladex.controlapi.processor.BaseMessage;

public class Subscribe extends BaseMessage {
    private static final String COMMAND_NAME = "subscribe";

    public Subscribe() {
        super("playbackMetadata:1", COMMAND_NAME);
    }
}
