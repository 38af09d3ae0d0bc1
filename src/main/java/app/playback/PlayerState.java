package app.playback;

/**
 * Playback state.
 */
public enum PlayerState {
    /** Player is idle. */
    IDLE,

    /** Player is playing. */
    PLAYING,

    /** Player is paused. */
    PAUSED,

    /** Player is buffering. */
    BUFFERING,

    /** Player is connecting. */
    CONNECTING,

    /** Player is in error state. */
    ERROR,

    /** Player has stopped. */
    STOPPED,

    /** Player has reached the end of the stream. */
    ENDED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
