package app.factory

import android.app.Activity

/** Supplies the activity that the media session and the playback notification open. */
interface ClassSupplier {
    fun get(): Class<out Activity>
}
