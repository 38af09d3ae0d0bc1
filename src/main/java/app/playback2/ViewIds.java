package app.playback2;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class ViewIds {
  public static final int main_content = 2131363431;
  public static final int my_recycler_view = 2131363432;
  public static final int toolbar = 2131363426;
}
