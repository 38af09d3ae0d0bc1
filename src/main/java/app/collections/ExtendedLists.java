package app.collections;

import java.util.AbstractList;

/** Read-only ExtendedList views over arrays, such as an enum's values(). */
public final class ExtendedLists {

    private ExtendedLists() {
    }

    public static <E> ExtendedList<E> of(final E[] values) {
        return new ArrayList<>(values);
    }

    private static final class ArrayList<E> extends AbstractList<E> implements ExtendedList<E> {
        private final E[] values;

        ArrayList(E[] values) {
            this.values = values;
        }

        @Override
        public E get(int index) {
            return values[index];
        }

        @Override
        public int size() {
            return values.length;
        }
    }
}
