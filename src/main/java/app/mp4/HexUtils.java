package app.mp4;

public abstract class HexUtils {
  public static String toHex(byte[] bs) {
    return toHexGrouped(bs, 0);
  }

  private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
          '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
  // writes two hex digits per byte; with a positive group size a '-' goes between groups
  public static String toHexGrouped(byte[] data, int groupSize) {
    final int len = data.length;
    // Size is two chars per byte plus one dash per group boundary. For example, 3 bytes with group
    // size 2 give 6 + 1 = 7 chars, "0AFF-01".
    char ret[] = new char[(len << 1) + (groupSize > 0 && len > 0 ? (len - 1)/groupSize : 0)];
    int j = 0;
    for (int i = 0; i < len; i++) {
      // The j > 0 check keeps a dash from appearing before the first group.
      if (groupSize > 0 && i % groupSize == 0 && j > 0)
        ret[j++] = '-';
      // Masking before the unsigned shift stops sign extension from negative bytes indexing past
      // the table.
      ret[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
      ret[j++] = HEX_DIGITS[0x0F & data[i]];
    }

    return new String(ret);
  }
}
