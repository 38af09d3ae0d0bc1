package app;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class StringIds {
  public static final int bottom_padding_tag = 2131953152;
  public static final int player_info_message = 2131953153;
}
