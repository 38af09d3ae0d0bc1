/*
 * Two scroll modes, with their values also kept in an extended list.
 */
package app.player.playback;

import app.collections.ExtendedList;
import app.collections.ExtendedLists;

public enum ScrollDirection {
    Forward,
    ForwardAndBackward;

    private static final ExtendedList VALUES_LOOKUP = ExtendedLists.of(values());
}
