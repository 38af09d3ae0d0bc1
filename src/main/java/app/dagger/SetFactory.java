/*
 * Builds an unmodifiable set from single-element providers and collection providers, rebuilding it
 * on each get. The builder hands its own lists to the factory without copying, so providers added
 * to the builder after build also reach that factory. A null element from either source, or a null
 * collection, throws a NullPointerException.
 */
package app.dagger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SetFactory<T> implements Factory<Set<T>> {
    private static final Factory<Set<Object>> EMPTY = InstanceFactory.of(Collections.emptySet());
    private final List<Provider<Collection<T>>> delegateFactories;
    private final List<Provider<T>> individualProviders;

    public static final class Builder<T> {
        private final List<Provider<Collection<T>>> delegateFactories;
        private final List<Provider<T>> individualProviders;

        private Builder(int individualProviderSize, int delegateFactorySize) {
            this.individualProviders = CollectionHelper.newList(individualProviderSize);
            this.delegateFactories = CollectionHelper.newList(delegateFactorySize);
        }

        /**
         * The unchecked cast lets a provider of a subtype join the list; its elements are only
         * read, as T, in get.
         */
        public Builder<T> addProvider(Provider<? extends T> provider) {
            this.individualProviders.add((Provider) provider);
            return this;
        }

        public SetFactory<T> build() {
            return new SetFactory(this.individualProviders, this.delegateFactories);
        }
    }

    private SetFactory(List<Provider<T>> individualProviders, List<Provider<Collection<T>>> delegateFactories) {
        this.individualProviders = individualProviders;
        this.delegateFactories = delegateFactories;
    }

    public static <T> Builder<T> builder(int individualProviderSize, int delegateFactorySize) {
        return new Builder(individualProviderSize, delegateFactorySize);
    }

    @Override
    public Set<T> get() {
        List<Collection<T>> providedCollectionsList = new ArrayList(this.delegateFactories.size());
        int size = this.individualProviders.size();
        int k;
        // Resolve the collections first so the result set can be sized up front.
        for (k = 0; k < this.delegateFactories.size(); k++) {
            Collection<T> providedCollection = this.delegateFactories.get(k).get();
            size += providedCollection.size();
            providedCollectionsList.add(providedCollection);
        }
        // Example: 2 individual providers plus delegate collections of 3 and 0 elements give size
        // 5; equal elements collapse, so the final set can hold fewer.
        Set<T> resultSet = CollectionHelper.newSet(size);
        for (int j = 0; j < this.individualProviders.size(); j++) {
            resultSet.add(Preconditions.checkNotNull(this.individualProviders.get(j).get()));
        }
        // Individual providers are called after all delegate collections are fetched, yet their
        // elements enter the set first.
        for (k = 0; k < providedCollectionsList.size(); k++) {
            for (T t : providedCollectionsList.get(k)) {
                resultSet.add(Preconditions.checkNotNull(t));
            }
        }
        return Collections.unmodifiableSet(resultSet);
    }
}
