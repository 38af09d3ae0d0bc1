/*
 * Mutable holder for a cast seek bar's position, duration, buffered position, stream duration, ad
 * break position and seeking flag, compared field by field.
 */
package cast.seekbar;

import java.util.Objects;

public final class SeekBarState {
    public int adBreakPosition;
    public int bufferedPosition;
    public int duration;
    public boolean isSeeking;
    public int position;
    public int streamDuration;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeekBarState)) {
            return false;
        }
        SeekBarState seekBarState = (SeekBarState) obj;
        return this.position == seekBarState.position && this.duration == seekBarState.duration && this.bufferedPosition == seekBarState.bufferedPosition && this.streamDuration == seekBarState.streamDuration && this.adBreakPosition == seekBarState.adBreakPosition && this.isSeeking == seekBarState.isSeeking;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same six fields that equals compares, so equal states hash equally; a state
        // whose fields change after it is put in a hash collection will no longer be found there.
        return Objects.hash(this.position, this.duration, this.bufferedPosition, this.streamDuration, this.adBreakPosition, Boolean.valueOf(this.isSeeking));
    }
}
