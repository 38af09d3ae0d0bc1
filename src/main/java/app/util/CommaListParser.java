package app.util;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class CommaListParser {
  // Splits on commas and trims each part; null or empty input gives an empty list
  public static final List splitCommaSeparated(String text) {
    List list;
    if (text != null && text.length() != 0) {
      Iterable parts = StringsKt.split(text, new String[]{","}, false, 0);
      list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
      // Empty parts are kept: "a,,b" yields three entries with an empty middle one, and " " yields
      // one empty string.
      for (String part : (Iterable<String>) parts) {
        list.add(StringsKt.trim(part).toString());
      }
    } else {
      list = CollectionsKt.emptyList();
    }
    return list;
  }
}
