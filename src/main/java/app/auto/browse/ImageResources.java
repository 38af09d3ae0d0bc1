package app.auto.browse;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class ImageResources {
  public static final int collection = 2131231744;
  public static final int moods = 2131231745;
  public static final int recent = 2131231746;
}
