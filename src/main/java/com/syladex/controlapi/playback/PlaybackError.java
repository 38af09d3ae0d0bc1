package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.EventBody;

public class PlaybackError extends EventBody {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
