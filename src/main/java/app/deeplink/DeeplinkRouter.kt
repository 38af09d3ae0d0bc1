/*
 * Resolves the routes lazily on first use and delegates to their router; handleUri only checks
 * support.
 */
package app.deeplink

import android.app.Activity
import android.net.Uri
import app.deeplink.routes.DeeplinkRoutes
import dagger.Lazy

class DeeplinkRouter(
  private val deeplinkDelegateWrapper: Lazy<DeeplinkRoutes>,
) {

  /**
   * A null uri is turned into the string "null".
   */
  fun handleUri(uri: Uri?): Boolean =
    deeplinkDelegateWrapper.get().router.supportsUri("$uri")

  fun handleActivity(activity: Activity): Boolean =
    deeplinkDelegateWrapper.get().router.dispatchFrom(activity).isSuccessful
}
