/*
 * Declares a provider subtype with no members of its own, used as the factory type.
 */
package app.dagger;

public interface Factory<T> extends Provider<T> {
}
