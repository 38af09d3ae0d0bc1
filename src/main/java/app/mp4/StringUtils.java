package app.mp4;

import java.nio.charset.StandardCharsets;

/**
 * Text of MP4 boxes, written and read as UTF-8.
 */
public abstract class StringUtils {
  public static String fromBytes(byte[] bytes) {
    return new String(bytes, StandardCharsets.UTF_8);
  }

  public static byte[] toBytes(String string) {
    return string.getBytes(StandardCharsets.UTF_8);
  }
}
