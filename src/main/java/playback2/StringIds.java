package playback2;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class StringIds {
  public static final int popular_playlist_default_title = 2131953193;
}
