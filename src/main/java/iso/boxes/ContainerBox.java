/*
 * Keeps an ordered list of child boxes, sums their sizes as the content size and writes each child
 * to a channel in insertion order.
 */
package iso.boxes;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;

public abstract class ContainerBox 
 {

    private List<Box> boxes = new ArrayList();

    public void addBox(Box paramBox) {
        // A null argument is ignored rather than added.
        if (paramBox != null) {
            // Copies into a new list before adding, so a list obtained earlier from getBoxes keeps
            // its old contents.
            boxes = new ArrayList(getBoxes());

            boxes.add(paramBox);

        }
    }

    public List<Box> getBoxes() {
        return boxes;
    }

    protected long getContentSize() {
        long l = 0;
        for (int i = 0; i < getBoxes().size(); i++) {
            Box b = boxes.get(i);
            // For children of sizes 8 and 24 this yields 32; with no children the sum stays 0.
            l += b.getSize();
        }
        return l;
    }

    public final void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        for (Box box : getBoxes()) {
            box.getBox(writableByteChannel);
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getSimpleName());
        stringBuilder.append("[");
        // Separates children with ";" and uses each child's toString, giving for example
        // SimpleName[a;b].
        for (int i = 0; i < boxes.size(); i++) {
            if (i > 0) {
                stringBuilder.append(";");
            }
            stringBuilder.append(boxes.get(i));
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
