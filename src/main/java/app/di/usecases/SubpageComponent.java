/*
 * A builder takes a CollectionFavoritesFactory through module(), and build() yields a component
 * that injects a CollectionSubpageFragment.
 */
package app.di.usecases;

import com.fenrenex.app.features.collection.subpage.presentation.CollectionSubpageFragment;

public interface SubpageComponent {
  void inject(CollectionSubpageFragment fragment);

  interface SubpageComponentBuilder {
    SubpageComponentBuilder module(CollectionFavoritesFactory favoritesFactory);
    SubpageComponent build();
  }
}
