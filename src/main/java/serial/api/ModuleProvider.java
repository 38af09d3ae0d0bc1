/*
 * Supplies a kotlinx SerializersModule through its single getModule method.
 */
package serial.api;

public interface ModuleProvider {
    kotlinx.serialization.modules.SerializersModule getModule();
}
