/*
 * An MP4 box of type dinf that adds nothing to Box except its fixed type.
 */
package app.mp4.boxes;

import app.mp4.Box;

public class DataInformationBox extends Box {
    public DataInformationBox() {
        super("dinf");
    }
}
