package resources;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class ViewIds {
  public static final int progress_bar = 2131363466;
}
