package di

import android.app.Activity
import dagger.Module
import dagger.Provides

/** The offline playlist screen's module: the activity its component is built for. */
@Module
class OfflinePlaylistModule(private val activity: Activity) {

    @Provides
    fun provideActivity(): Activity = activity
}
