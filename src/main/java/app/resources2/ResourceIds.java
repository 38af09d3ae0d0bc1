package app.resources2;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class ResourceIds {
  public static final int titleRes = 2131953190;
  public static final int confirmRes = 2131953191;
  public static final int cancelRes = 2131953192;
}
