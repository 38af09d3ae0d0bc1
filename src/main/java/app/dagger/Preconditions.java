package app.dagger;

public abstract class Preconditions {
    /**
     * The message names the missing builder input by its canonical class name.
     */
    public static void checkBuilderRequirement(Object obj, Class<?> cls) {
        if (obj == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNullWithMessage(T t, String str) {
        if (t == null) {
            throw new NullPointerException(str);
        }
        return t;
    }

    public static <T> T checkProvidesNotNull(T type) {
        if (type == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return type;
    }

    public static <T> T checkNotNullFromProvides(T type) {
        return checkProvidesNotNull(type);
    }
}
