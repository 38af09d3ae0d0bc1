/*
 * Request message with no body that sends the getVolume command in the groupVolume:1 namespace.
 */
package com.syladex.controlapi.groupvolume;

import com.syladex.controlapi.processor.BaseMessage;

public class GetGroupVolume extends BaseMessage {
    private static final String COMMAND_NAME = "getVolume";

    public GetGroupVolume() {
        super("groupVolume:1", COMMAND_NAME);
    }
}
