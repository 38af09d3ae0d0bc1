/*
 * Immutable pair of flags telling whether skipping back and skipping forward are allowed. equals,
 * hashCode and toString all use both flags, so two instances with the same flags are
 * interchangeable.
 */
package app.playback;

/**
 * Skip actions.
 */
public final class SkipActions {

    private final boolean canSkipPrevious;

    private final boolean canSkipNext;

    public final boolean getCanSkipNext() {
        return this.canSkipNext;
    }

    public final boolean getCanSkipPrevious() {
        return this.canSkipPrevious;
    }

    public SkipActions(boolean canSkipPrevious, boolean canSkipNext) {
        this.canSkipPrevious = canSkipPrevious;
        this.canSkipNext = canSkipNext;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. Otherwise only another SkipActions whose two
        // flags both match is equal.
        if (this != o) {
            if (o instanceof SkipActions) {
                SkipActions other = (SkipActions)o;
                if (this.canSkipPrevious == other.canSkipPrevious && this.canSkipNext == other.canSkipNext) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the flags as previous*31+next. For example, (true, false) gives 1231*31+1237 =
        // 39398.
        int result = Boolean.hashCode(this.canSkipPrevious);
        return result * 31 + Boolean.hashCode(this.canSkipNext);
    }

    @Override
    public String toString() {
        return "SkipActions(canSkipPrevious=" + this.canSkipPrevious + ", canSkipNext=" + this.canSkipNext + ")";
    }
}
