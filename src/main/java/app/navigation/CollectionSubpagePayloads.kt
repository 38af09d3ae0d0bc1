/*
 * Reads an optional "subpage" option from a plugin call as a CollectionSubpage and maps each
 * subpage one-to-one onto the model layer's CollectionSubpageType.
 */
package app.navigation

import com.getcapacitor.PluginCall
import com.fenrenex.models.ui.CollectionSubpageType

fun PluginCall.readCollectionSubpage() =
    if (hasOption("subpage")) {
        // A present value that parse rejects throws IOException; only an absent option yields
        // null.
        CollectionSubpage.parse(getString("subpage"))
    } else {
        null
    }

fun CollectionSubpage.toCollectionSubpageType() = when (this) {
    CollectionSubpage.Tracks -> CollectionSubpageType.TRACK
    CollectionSubpage.Albums -> CollectionSubpageType.ALBUM
    CollectionSubpage.Playlists -> CollectionSubpageType.PLAYLIST
    CollectionSubpage.Recordings -> CollectionSubpageType.RECORDING
}
