package com.syladex.controlapi.playbacksession;

import com.syladex.controlapi.processor.EventBody;

public class SessionError extends EventBody {
    private String errorCode;
    private String reason;

    public String getErrorCode() {
        return errorCode;
    }

    public String getReason() {
        return reason;
    }
}
