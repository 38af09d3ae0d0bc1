/*
 * Abstract box base that holds a version number, which stays 1 unless setVersion changes it.
 */
package app.mp42;

import iso.boxes.Box;
import app.mp42.FullBox;

public abstract class SampleEntryBase extends Box implements FullBox {

    protected int version = 1;

    protected SampleEntryBase(String type) {
        super(type);
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
