/*
 * Builds an album's image URL in the collection-item style at a given width, by wrapping the
 * album's image URL and id in an ApiImage.AlbumPreview.
 */
package app.inject.album;

import com.fenrenex.models.api.ApiImage;
import com.fenrenex.models.domain.Album;

public abstract class AlbumImageUrls {

    public static final String getAlbumImageUrl(Album album, float dimensionDimen){
        return buildCollectionUrl(album, dimensionDimen);
    }

    private static final String buildCollectionUrl(Album album, float columnWidth) {
        ApiImage.AlbumPreview url = new ApiImage.AlbumPreview(album.getImageUrl(), album.getId());
        return url.getUrl(columnWidth, ApiImage.Style.Companion.getCOLLECTION_ITEM());
    }
}
