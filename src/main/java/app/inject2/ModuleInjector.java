/*
 * Injects dependencies into a ShareBroadcastReceiver and a GlideModule, with one method for each.
 */
package app.inject2;

import com.fenrenex.feature.shared.util.GlideModule;
import com.fenrenex.feature.shared.util.share.ShareBroadcastReceiver;

public interface ModuleInjector {
  void injectShareReceiver(ShareBroadcastReceiver arg);

  void injectGlideModule(GlideModule arg);
}
