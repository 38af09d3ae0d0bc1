/*
 * Turns any provider into one that computes its value once and then returns that cached value to
 * every caller. The first get takes a lock, calls the wrapped provider, stores the result and
 * drops the provider; later calls read the volatile cache without locking.
 */
package app.dagger;

/**
 * Caches the first value returned by the wrapped provider; initialization is synchronized.
 */
public final class ScopedProvider<T> implements Provider<T>, dagger.Lazy<T> {
    /**
     * Private sentinel for "not yet computed", so a null result from the wrapped provider still
     * counts as cached.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object cache;
    private volatile Provider<T> provider;

    private ScopedProvider(Provider<T> provider) {
        this.cache = UNINITIALIZED;
        this.provider = provider;
    }

    // Fails when a recursive call already stored a different instance.
    private static Object checkReentrancy(Object currentInstance, Object newInstance) {
        if (currentInstance == UNINITIALIZED || currentInstance == newInstance) {
            return newInstance;
        }
        throw new IllegalStateException(new StringBuilder("Scoped provider was invoked recursively returning different results: ").append(currentInstance).append(" & ").append(newInstance).append(". This is likely due to a circular dependency.").toString());
    }

    /**
     * Anything already implementing dagger.Lazy, such as InstanceFactory, is returned unwrapped.
     */
    public static <T> dagger.Lazy<T> asScoped(Provider<T> delegate) {
        return delegate instanceof dagger.Lazy ? (dagger.Lazy) delegate : new ScopedProvider((Provider) Preconditions.checkNotNull(delegate));
    }

    /**
     * Unlike asScoped, this does wrap an InstanceFactory and only skips wrapping an existing
     * ScopedProvider.
     */
    public static <T> Provider<T> of(Provider<T> delegate) {
        Preconditions.checkNotNull(delegate);
        return delegate instanceof ScopedProvider ? delegate : new ScopedProvider(delegate);
    }

    @Override
    public T get() {
        Object result = this.cache;
        if (result == UNINITIALIZED) {
            return resolve();
        }
        return (T) result;
    }

    private synchronized T resolve() {
        Object result = this.cache;
        if (result == UNINITIALIZED) {
            result = this.provider.get();
            // Re-reads the field rather than using result: a recursive get on this thread during
            // provider.get may already have stored a value, and checkReentrancy fails if that
            // value differs.
            this.cache = checkReentrancy(this.cache, result);
            this.provider = null;
        }
        return (T) result;
    }
}
