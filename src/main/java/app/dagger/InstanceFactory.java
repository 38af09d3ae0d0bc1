/*
 * Wraps one fixed value so it can be handed out as both a Factory and a dagger.Lazy.
 */
package app.dagger;

public final class InstanceFactory<T> implements Factory<T>, dagger.Lazy<T> {
    private static final InstanceFactory<Object> NULL_INSTANCE_FACTORY = new InstanceFactory(null);
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * Rejects null with a NullPointerException; get then returns the same reference on every call.
     */
    public static <T> Factory<T> of(T instance) {
        return new InstanceFactory(Preconditions.checkNotNullWithMessage(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return this.instance;
    }
}
