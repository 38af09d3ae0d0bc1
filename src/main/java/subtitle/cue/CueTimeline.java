/*
 * Answers subtitle queries over a fixed list of timed cue entries. The constructor copies the
 * entries into a read-only list. It records each entry's start and end in a flat array at
 * positions 2i and 2i+1, and keeps a sorted copy of all those times. Boundary queries use the
 * sorted copy. getCuesAt scans the flat array for the entries active at a given time and assigns
 * each cue that has no line a line position by start order.
 */
package subtitle.cue;

import cuetext.TextCue;

import mediautil.Checks;
import mediautil.MediaUtil;

import subtitle.TimedCues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CueTimeline implements TimedCues {

    private final List cues;

    private final long[] rangeBounds;

    private final long[] sortedBounds;

    public CueTimeline(List list) {
        cues = Collections.unmodifiableList(new ArrayList(list));
        rangeBounds = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            CueEntry cueEntry = (CueEntry) list.get(i);
            int boundIndex = i * 2;
            long[] bounds = rangeBounds;
            bounds[boundIndex] = cueEntry.start;
            bounds[boundIndex + 1] = cueEntry.end;
        }
        long[] bounds = rangeBounds;
        sortedBounds = Arrays.copyOf(bounds, bounds.length);
        Arrays.sort(sortedBounds);
    }

    private static int compareByStart(CueEntry cueEntry, CueEntry otherEntry) {
        return Long.compare(cueEntry.start, otherEntry.start);
    }

    @Override // subtitle.TimedCues
    public int findIndex(long time) {
        // An index at or past the end of the sorted array is reported as -1.
        int index = MediaUtil.binarySearchCeil(sortedBounds, time, false, false);
        if (index < sortedBounds.length) {
            return index;
        }
        return -1;
    }

    @Override // subtitle.TimedCues
    public List getCuesAt(long time) {
        ArrayList activeCues = new ArrayList();
        ArrayList unplacedEntries = new ArrayList();
        for (int i = 0; i < cues.size(); i++) {
            long[] bounds = rangeBounds;
            int boundIndex = i * 2;
            // Start is inclusive and end is exclusive: a cue from 1000 to 2000 is active at 1000
            // and at 1999 but not at 2000.
            if (bounds[boundIndex] <= time && time < bounds[boundIndex + 1]) {
                CueEntry cueEntry = (CueEntry) cues.get(i);
                TextCue cue = cueEntry.cue;
                // The value compared is the most negative float, which marks a cue that has no
                // line set.
                if (cue.line == -3.4028235E38f) {
                    unplacedEntries.add(cueEntry);
                } else {
                    activeCues.add(cue);
                }
            }
        }
        // Cues without a line are stacked by start time, one line each.
        Collections.sort(unplacedEntries, (cueEntry1, cueEntry2) -> compareByStart(cueEntry1, cueEntry2));
        for (int lineIndex = 0; lineIndex < unplacedEntries.size(); lineIndex++) {
            // Example: two unplaced cues starting at 500 and 200 become line -1 for the cue at 200
            // and line -2 for the cue at 500; the sort is stable, so cues with equal starts keep
            // their list order.
            activeCues.add(((CueEntry) unplacedEntries.get(lineIndex)).cue.buildUpon().setLine(-1 - lineIndex, 1).build());
        }
        return activeCues;
    }

    @Override // subtitle.TimedCues
    public long getBoundaryTime(int i) {
        // Accepts indices 0 to count minus one; each entry adds two boundaries, and duplicate
        // times are kept.
        Checks.checkArgument(i >= 0);
        Checks.checkArgument(i < sortedBounds.length);
        return sortedBounds[i];
    }

    @Override // subtitle.TimedCues
    public int getBoundaryCount() {
        return sortedBounds.length;
    }
}
