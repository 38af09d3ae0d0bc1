/*
 * Gathers static checks that either return their argument unchanged or throw, so callers can check
 * and use a value in one expression.
 */
package app.dagger;

public abstract class Preconditions {
    public static void checkBuilderRequirement(Object requirement, Class<?> cls) {
        if (requirement == null) {
            // The message starts with the class's canonical name, e.g. "app.Foo must be set" for a
            // class app.Foo.
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNullWithMessage(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static <T> T checkProvidesNotNull(T instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static <T> T checkNotNullFromProvides(T instance) {
        // Same check and same message as checkProvidesNotNull.
        return checkProvidesNotNull(instance);
    }
}
