package resources

import android.content.ContentResolver
import android.content.Context
import androidx.annotation.DrawableRes

class ResourceUriBuilder {

    fun buildResourceUri(context: Context, @DrawableRes resId: Int) =
        "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId"
}
