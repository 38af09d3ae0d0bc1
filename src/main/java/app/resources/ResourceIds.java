package app.resources;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class ResourceIds {
  public static final int snackbarText = 2131363433;
}
