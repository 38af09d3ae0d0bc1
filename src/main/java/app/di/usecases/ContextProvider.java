/*
 * Abstract holder of one static method: it asks a CollectionFavoritesFactory for a
 * FavoriteTypeLabel built from a Context and passes the result through
 * Preconditions.checkNotNullFromProvides before returning it.
 */
package app.di.usecases;

import android.content.Context;

import app.collection2.FavoriteTypeLabel;

import app.dagger.Factory;
import app.dagger.Preconditions;

public abstract class ContextProvider implements Factory<FavoriteTypeLabel> {
  /**
   * Proxies {@link CollectionFavoritesFactory#createFavoriteTypeDataSource(Context)}.
   */
  public static FavoriteTypeLabel provide(CollectionFavoritesFactory instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createFavoriteTypeDataSource(context));
  }
}
