package app.dagger;

/**
 * Adds no members; any Provider also fits where javax.inject.Provider is expected.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
