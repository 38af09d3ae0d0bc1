/*
 * Message with no body that sends the getVolume command in the groupVolume:1 namespace, the same
 * pair that GetGroupVolume builds.
 */
package com.syladex.controlapi.groupvolume;

import com.syladex.controlapi.processor.BaseMessage;

public class GetVolume extends BaseMessage {
    private static final String COMMAND_NAME = "getVolume";

    public GetVolume() {
        super("groupVolume:1", COMMAND_NAME);
    }
}
