/*
 * Names the device kinds playback can run on, each with a fixed display label returned by
 * getLabel.
 */
package app.playback;

/**
 * Playback device types.
 */
public enum PlaybackDeviceType {
    LOCAL("LocalPlayer"),
    CAST("Chromecast"),
    SYLADEX("Syladex");

    PlaybackDeviceType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    private final String label;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
