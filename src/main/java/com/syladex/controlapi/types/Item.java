package com.syladex.controlapi.types;

import com.syladex.controlapi.types.track.Track;

/**
 * An entry of the speaker's queue as metadata events report it.
 */
public class Item {
    private String id;
    private Track track;

    public String getId() {
        return id;
    }

    public Track getTrack() {
        return track;
    }
}
