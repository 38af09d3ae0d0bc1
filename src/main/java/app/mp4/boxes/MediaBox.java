/*
 * An MP4 box of type mdia that adds nothing to Box except its fixed type.
 */
package app.mp4.boxes;

import app.mp4.Box;

public class MediaBox extends Box {
    public MediaBox() {
        super("mdia");
    }
}
