/*
 * Event body holding a group's volume level and its muted and fixed flags. equals compares all
 * three values.
 */
package com.syladex.controlapi.groupvolume;

import com.syladex.controlapi.processor.EventBody;

import java.util.Objects;

public class GroupVolume extends EventBody {
    private Boolean fixed;
    private Boolean muted;
    private int volume;

    public GroupVolume() {
    }

    /**
     * muted comes before fixed in the arguments, the reverse of the field order.
     */
    public GroupVolume(Boolean muted, Boolean fixed, int volume) {
        this.muted = muted;
        this.fixed = fixed;
        this.volume = volume;
    }

    /**
     * equals requires the exact same class, so a subclass instance never equals a GroupVolume. The
     * Boolean flags go through Objects.equals, so two nulls count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        GroupVolume that = (GroupVolume) o;

        // The double negation is true only when muted, fixed and volume all match; for example
        // (true, false, 30) equals (true, false, 30) but not (true, false, 31).
        return !(!Objects.equals(this.muted, that.getMuted()) ||
                !Objects.equals(this.fixed, that.getFixed()) || this.volume != that.getVolume());
    }

    public Boolean getFixed() {
        return this.fixed;
    }

    public Boolean getMuted() {
        return this.muted;
    }

    public int getVolume() {
        return this.volume;
    }

    public void setFixed(Boolean fixed) {
        this.fixed = fixed;
    }

    /**
     * Takes a primitive boolean that is autoboxed into the Boolean field, so this setter cannot
     * store null.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
