/*
 * Converts a DiscoverItemType into a Playlist.Type: the public toPlaylistType delegates to a
 * private switch that accepts only two values.
 */
package app.favorites;

import com.fenrenex.models.domain.DiscoverItemType;
import com.fenrenex.models.domain.Playlist;

public abstract class PlaylistTypeMapper {
    public static final Playlist.Type toPlaylistType(DiscoverItemType $this$toPlaylistType) {
        return mapPlaylistType($this$toPlaylistType);
    }

    private static final Playlist.Type mapPlaylistType(DiscoverItemType $this$mapPlaylistType) {
        Playlist.Type result;
        // ALBUM and PLAYLIST each map to the type of the same name, and any other value throws
        // IllegalArgumentException naming it. A null argument fails at the switch with
        // NullPointerException.
        switch ($this$mapPlaylistType) {
            case ALBUM:
                result = Playlist.Type.ALBUM;
                break;
            case PLAYLIST:
                result = Playlist.Type.PLAYLIST;
                break;
            default:
                throw new IllegalArgumentException($this$mapPlaylistType.name() + " DiscoverItemType does not have a matching UiPlaylistType");
        }
        return result;
    }
}
