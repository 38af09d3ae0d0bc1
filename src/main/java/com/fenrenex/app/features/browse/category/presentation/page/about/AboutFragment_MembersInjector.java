/*
 * Sets six fields of an AboutFragment from their providers: the presenter, three PlaylistsAdapter
 * slots, the concerts adapter and the concert item mapper. The constructor or create() captures
 * the providers. injectMembers then takes one value from each provider and passes it to the
 * matching static setter. Each setter can also be called on its own to fill a single field.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<AboutPresenter> presenterProvider;

  /**
   * The three PlaylistsAdapter providers share one type, so only their position in the constructor
   * and create() tells them apart. Swapping those arguments would still compile but would put
   * adapters in the wrong slots.
   */
  private final Provider<PlaylistsAdapter> latestReleasesAdapterProvider;

  private final Provider<PlaylistsAdapter> featuredOnAdapterProvider;

  private final Provider<PlaylistsAdapter> recommendedAlbumsAdapterProvider;

  private final Provider<AboutConcertsAdapter> concertsAdapterProvider;

  private final Provider<ToAboutConcertItemMapper> toConcertItemProvider;

  /**
   * Stores providers rather than values, so each injectMembers call fetches its dependencies anew.
   */
  public AboutFragment_MembersInjector(Provider<AboutPresenter> presenterProvider,
      Provider<PlaylistsAdapter> latestReleasesAdapterProvider,
      Provider<PlaylistsAdapter> featuredOnAdapterProvider,
      Provider<PlaylistsAdapter> recommendedAlbumsAdapterProvider,
      Provider<AboutConcertsAdapter> concertsAdapterProvider,
      Provider<ToAboutConcertItemMapper> toConcertItemProvider) {
    this.presenterProvider = presenterProvider;
    this.latestReleasesAdapterProvider = latestReleasesAdapterProvider;
    this.featuredOnAdapterProvider = featuredOnAdapterProvider;
    this.recommendedAlbumsAdapterProvider = recommendedAlbumsAdapterProvider;
    this.concertsAdapterProvider = concertsAdapterProvider;
    this.toConcertItemProvider = toConcertItemProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<AboutPresenter> presenterProvider,
      Provider<PlaylistsAdapter> latestReleasesAdapterProvider,
      Provider<PlaylistsAdapter> featuredOnAdapterProvider,
      Provider<PlaylistsAdapter> recommendedAlbumsAdapterProvider,
      Provider<AboutConcertsAdapter> concertsAdapterProvider,
      Provider<ToAboutConcertItemMapper> toConcertItemProvider) {
    return new AboutFragment_MembersInjector(presenterProvider, latestReleasesAdapterProvider, featuredOnAdapterProvider, recommendedAlbumsAdapterProvider, concertsAdapterProvider, toConcertItemProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Pulls from each provider in field order, presenter first. If a provider throws, injection
    // stops and every later field stays unset.
    injectPresenter(instance, presenterProvider.get());
    injectLatestReleasesAdapter(instance, latestReleasesAdapterProvider.get());
    injectFeaturedOnAdapter(instance, featuredOnAdapterProvider.get());
    injectRecommendedAlbumsAdapter(instance, recommendedAlbumsAdapterProvider.get());
    injectConcertsAdapter(instance, concertsAdapterProvider.get());
    injectToConcertItem(instance, toConcertItemProvider.get());
  }

  public static void injectPresenter(AboutFragment instance, AboutPresenter presenter) {
    // These are plain field writes. Each target field must be non-private so this class can assign
    // it from the same package, and a null argument is stored as is.
    instance.presenter = presenter;
  }

  public static void injectLatestReleasesAdapter(AboutFragment instance,
                                                 PlaylistsAdapter latestReleasesAdapter) {
    instance.latestReleasesAdapter = latestReleasesAdapter;
  }

  public static void injectFeaturedOnAdapter(AboutFragment instance,
                                             PlaylistsAdapter featuredOnAdapter) {
    instance.featuredOnAdapter = featuredOnAdapter;
  }

  public static void injectRecommendedAlbumsAdapter(AboutFragment instance,
                                                    PlaylistsAdapter recommendedAlbumsAdapter) {
    instance.recommendedAlbumsAdapter = recommendedAlbumsAdapter;
  }

  public static void injectConcertsAdapter(AboutFragment instance,
                                           AboutConcertsAdapter concertsAdapter) {
    instance.concertsAdapter = concertsAdapter;
  }

  public static void injectToConcertItem(AboutFragment instance,
                                         ToAboutConcertItemMapper toConcertItem) {
    instance.toConcertItem = toConcertItem;
  }
}
