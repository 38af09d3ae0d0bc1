/*
 * Element that writes itself to a byte channel and reports its size.
 */
package iso.boxes;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface Box {
  void getBox(WritableByteChannel channel) throws IOException;
  
  long getSize();
}
