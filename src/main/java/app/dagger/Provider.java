package app.dagger;

/**
 * Adds no members; any Provider also fits where rg.a_2 is expected.
 */
public interface Provider<T> extends rg.a_2<T> {
}
