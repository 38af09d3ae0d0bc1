/*
 * Turns a kotlinx Decoder into an object, with getDescriptor giving its SerialDescriptor.
 */
package serial.api;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface DeserializationStrategy {
    Object deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();
}
