package app.dagger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Presized collections for the factories that gather their providers' values. */
final class CollectionHelper {
  private CollectionHelper() {}

  static <T> List<T> newList(int size) {
    return new ArrayList<T>(size);
  }

  static <T> Set<T> newSet(int expectedSize) {
    return new HashSet<T>(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f));
  }
}
