package serial.api;

public interface ModuleProvider {
    /**
     * Same module type that the SerializersKt lookups accept as an argument.
     */
    fh.b_2 getModule();
}
