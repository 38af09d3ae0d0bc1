/*
 * Writes an object into a kotlinx Encoder, with getDescriptor giving the SerialDescriptor for its
 * shape.
 */
package serial.api;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface SerializationStrategy {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);
}
