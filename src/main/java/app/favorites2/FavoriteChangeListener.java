/*
 * Callback reporting that an item's favorite status changed, and its kind.
 */
package app.favorites2;

import com.fenrenex.models.domain.FavoriteType;

public interface FavoriteChangeListener {
  void onFavoriteChanged(String itemId, boolean isFavorite, FavoriteType favoriteType);
}
