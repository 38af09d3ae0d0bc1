/*
 * Declares one compile-time int constant, syladexTruststore, for reference by name.
 */
package app.playback2;

public abstract class StringIds {
    public static final int syladexTruststore = 2131886089;
}
