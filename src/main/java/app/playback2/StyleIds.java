/*
 * Declares one compile-time int constant, named style, for reference by name.
 */
package app.playback2;

public abstract class StyleIds {
    public static final int style = 2132148224;
}
