package res;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class LayoutIds {
  public static final int active_subscription = 2131559954;
  public static final int item_icon = 2131559955;
  public static final int loading = 2131559956;
  public static final int subscription_form = 2131559957;
}
