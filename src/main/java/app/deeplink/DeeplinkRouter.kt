package app.deeplink

import android.app.Activity
import android.net.Uri
import app.deeplink.routes.DeeplinkRoutes
import app.di.DependenciesContainer

internal class DeeplinkRouter(
  private val deeplinkDelegateWrapper: DependenciesContainer,
) {

  /**
   * A null uri reaches the router as the string "null", because the string template converts it.
   */
  fun handleUri(uri: Uri?): Boolean =
    deeplinkDelegateWrapper.get<DeeplinkRoutes>().router.supportsUri("$uri")

  fun handleActivity(activity: Activity): Boolean =
    deeplinkDelegateWrapper.get<DeeplinkRoutes>().router.dispatchFrom(activity).isSuccessful
}
