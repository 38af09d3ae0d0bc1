/*
 * Builds the launch Intent for a DeepLinkType from the given Context. The when covers only
 * COLLECTION, so a new enum value needs a branch here.
 */
package app.di.providers

import android.content.Context
import android.content.Intent
import com.fenrenex.app.core.deeplink.routing.androidNative.nativeLibrary.collection
import com.fenrenex.core.shared.deeplinks.CreateDeeplinkUseCase
import com.fenrenex.core.shared.deeplinks.DeepLinkType

class DeepLinkIntentCreator : CreateDeeplinkUseCase {
    override fun run(deepLinkType: DeepLinkType, context: Context): Intent {
        return when (deepLinkType) {
            DeepLinkType.COLLECTION -> collection(context)
        }
    }

}
