/*
 * Holds one int resource id constant for other code to reference.
 */
package app.resources2;

public abstract class LayoutResources {
    public static final int TRACK_LAYOUT_ID = 2131231422;
}
