package di

import android.app.Activity
import com.fenrenex.app.features.playlist.OfflinePlaylistInjector

/** Hands out the offline playlist screen's component builder; the app component implements it. */
interface PlaylistComponentHolder {

    fun playlistBuilder(): OfflinePlaylistInjector.Builder

    companion object {
        @JvmStatic
        fun get(activity: Activity) = Injector.component(activity) as PlaylistComponentHolder
    }
}
