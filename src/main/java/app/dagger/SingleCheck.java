/*
 * Caches a provider's result after the first get, using only volatile fields and no lock.
 * Concurrent first calls can each call the wrapped provider and return different results.
 */
package app.dagger;

/**
 * Caches the first value returned by the wrapped provider without synchronization.
 */
public final class SingleCheck<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> provider;
    private volatile Object value = UNINITIALIZED;

    private SingleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P provider) {
        // Providers that already cache are returned as they are; anything else must be non-null.
        return ((provider instanceof SingleCheck) || (provider instanceof ScopedProvider)) ? provider : new SingleCheck(Preconditions.checkNotNull(provider));
    }

    @Override
    public T get() {
        Object result = this.value;
        if (result == UNINITIALIZED) {
            Provider<T> providerReference = this.provider;
            if (providerReference == null) {
                // Another thread already stored the value and released the provider.
                result = this.value;
            } else {
                result = providerReference.get();
                // Storing the value before clearing the provider means a thread that sees a null
                // provider also sees the stored value.
                this.value = result;
                this.provider = null;
            }
        }
        return (T) result;
    }
}
