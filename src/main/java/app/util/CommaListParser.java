package app.util;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.v_2;
import kotlin.text.l_2;

public abstract class CommaListParser {
  // Splits on commas and trims each part; null or empty input gives an empty list
  public static final List splitCommaSeparated(String $this$splitCommaSeparated) {
    List list;
    if ($this$splitCommaSeparated != null && $this$splitCommaSeparated.length() != 0) {
      Iterable parts = (Iterable) l_2.L0($this$splitCommaSeparated, new String[]{","}, false, 0, 6, null);
      list = new ArrayList<>(v_2.z(parts, 10));
      // Empty parts are kept: "a,,b" yields three entries with an empty middle one, and " " yields
      // one empty string.
      for (String part : (Iterable<String>) parts) {
        list.add(l_2.h1(part).toString());
      }
    } else {
      list = v_2.o();
    }
    return list;
  }
}
