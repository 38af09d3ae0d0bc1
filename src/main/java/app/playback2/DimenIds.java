/*
 * Declares one compile-time int constant for reference by name.
 */
package app.playback2;

public abstract class DimenIds {
    public static final int streamQualityDialogWidth = 2131165521;
}
