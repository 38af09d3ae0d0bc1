/*
 * Event body with two flags saying whether skipping and seeking are available. equals compares
 * both flags and toString prints both.
 */
package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.EventBody;

public class AvailablePlaybackActions extends EventBody {
    private boolean canSeek;
    private boolean canSkip;

    public AvailablePlaybackActions() {
    }

    // the second flag is accepted but not stored
    public AvailablePlaybackActions(boolean skip, boolean seek, boolean canSeek) {
        // The first argument sets canSkip and the third sets canSeek, so (true, false, true)
        // yields canSkip=true and canSeek=true.
        this.canSkip = skip;
        this.canSeek = canSeek;
    }

    /**
     * Uses instanceof, so a subclass instance can compare equal; only the two stored flags are
     * checked.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AvailablePlaybackActions)) return false;
        AvailablePlaybackActions that = (AvailablePlaybackActions) o;
        if (this.canSkip != that.canSkip) return false;
        return this.canSeek == that.canSeek;
    }

    public boolean isCanSeek() {
        return this.canSeek;
    }

    public boolean isCanSkip() {
        return this.canSkip;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }

    @Override
    public String toString() {
        // Each flag value is wrapped in single quotes, for example canSkip='true'.
        return "AvailablePlaybackActions{canSkip='" + this.canSkip + "', canSeek='" + this.canSeek + "'}";
    }
}
