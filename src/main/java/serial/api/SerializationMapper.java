/*
 * Encodes values to strings and decodes them back, each time through the given strategy.
 */
package serial.api;

public interface SerializationMapper extends ModuleProvider {
    String encodeWith(SerializationStrategy serializer, Object value);

    Object decodeWith(DeserializationStrategy deserializer, String data);

}
