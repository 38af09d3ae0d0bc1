/*
 * An abstract FullBox that only adds a protected constructor forwarding the box type.
 */
package app.mp4.boxes;

import app.mp4.FullBox;

public abstract class AbstractFullBox extends FullBox {
    protected AbstractFullBox(String type) {
        super(type);
    }
}
