/*
 * Shows an artist's about page as four horizontal lists: latest releases, featured-on playlists,
 * recommended albums and concerts. Content comes from a model shared across the hosting activity,
 * and each emission is handed to the presenter. loadContent, part of the presenter's View
 * contract, fills the adapters and shows or hides each section. Injection in onCreate must come
 * before onViewCreated reads the presenter and adapters, and onDestroyView undoes the binding, the
 * subscription and the media controller connection.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.di.view.viewComponent
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector
import com.fenrenex.app.features.browse.category.BrowseCategoryModule
import com.fenrenex.app.features.main.MainActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_about.view.*

const val KEY_ARTIST_ID = "KEY_ARTIST_ID"

class AboutFragment : Fragment(), AboutPresenter.View {

    companion object {
        /**
         * The artist id goes into the arguments bundle so it survives fragment recreation;
         * onViewCreated reads it back and skips all setup when it is missing.
         */
        fun newInstance(artistId: String): AboutFragment {
            val fragment = AboutFragment()
            val args = Bundle()
            args.putString(KEY_ARTIST_ID, artistId)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var presenter: AboutPresenter

    @Inject
    lateinit var latestReleasesAdapter: PlaylistsAdapter
    @Inject
    lateinit var featuredOnAdapter: PlaylistsAdapter
    @Inject
    lateinit var recommendedAlbumsAdapter: PlaylistsAdapter
    @Inject
    lateinit var concertsAdapter: AboutConcertsAdapter
    @Inject
    lateinit var toConcertItem: ToAboutConcertItemMapper


    private val mediaControllerConnector = MediaControllerConnector()

    /**
     * Scoped to the hosting activity, so every fragment of that activity shares one instance; lazy
     * because requireActivity throws before the fragment is attached.
     */
    private val aboutModel by lazy { ViewModelProviders.of(requireActivity()).get(AboutModel::class.java) }

    /**
     * Holds the content subscription until onDestroyView; clear, unlike dispose, leaves the
     * container usable again when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills every @Inject field, which onViewCreated and loadContent rely on.
        viewComponent(this)
            .browseCategoryScreenComponent()
            .module(BrowseCategoryModule(requireContext())).build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller arrives through a callback, so the playlist adapters can render before
        // they hold it; the concerts adapter never receives it.
        mediaControllerConnector.connectToMediaController(context, object : MediaControllerConnector.OnConnectedListener {
            override fun onConnected(mediaController: MediaControllerCompat) {
                latestReleasesAdapter.mediaControllerCompat = mediaController
                featuredOnAdapter.mediaControllerCompat = mediaController
                recommendedAlbumsAdapter.mediaControllerCompat = mediaController
            }
        })


        // Without an id, no presenter binding or subscription happens and none of the lists gets a
        // layout manager or adapter.
        val artistId = arguments?.getString(KEY_ARTIST_ID)
        if (artistId != null) {
            presenter.bind(this, artistId)

            // The model replays its latest value on subscribe, so content loaded earlier shows at
            // once after the view is recreated.
            val aboutContentSubscription = aboutModel.aboutContent.subscribe {
                requireView().no_concerts.bind(it.artistName)

                presenter.onContentLoaded(it)
            }
            disposables.add(aboutContentSubscription)

            setupLatestReleasesSection()
            setupFeaturedOnSection()
            setupRecommendedAlbumsSection()
            setupConcertsSection()
        }
    }

    private fun setupLatestReleasesSection() {
        // Nested scrolling is off, so this list does not take part in its parent's nested
        // scrolling; every section repeats this setup.
        requireView().latest_releases_items.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().latest_releases_items.isNestedScrollingEnabled = false
        requireView().latest_releases_items.adapter = latestReleasesAdapter
    }

    private fun setupFeaturedOnSection() {
        requireView().featured_on_items.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().featured_on_items.isNestedScrollingEnabled = false
        requireView().featured_on_items.adapter = featuredOnAdapter
    }

    private fun setupRecommendedAlbumsSection() {
        requireView().recommended_albums_items.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().recommended_albums_items.isNestedScrollingEnabled = false
        requireView().recommended_albums_items.adapter = recommendedAlbumsAdapter
    }

    private fun setupConcertsSection() {
        requireView().concerts_items.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().concerts_items.isNestedScrollingEnabled = false
        requireView().concerts_items.adapter = concertsAdapter

        // Reports the click to the presenter first, then switches the main activity to its
        // concerts tab.
        requireView().view_all_concerts.setOnClickListener {
            presenter.onUserClickedViewAllConcerts()
            MainActivity.openConcertsTab(requireContext())
        }
    }

    /**
     * Unbinds the presenter, stops listening to the shared model and releases the media
     * controller; the model itself keeps its last content for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unBind()
        disposables.clear()

        mediaControllerConnector.disconnectFromMediaController()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    /**
     * Each playlist section's title and list are hidden when its data is empty, but the adapter
     * still gets the empty data so old items are replaced. Concerts work the other way round: with
     * 0 concerts and 3 latest releases, no_concerts shows while the concerts subtitle and list are
     * gone, and the latest releases title and list are visible.
     */
    override fun loadContent(aboutContent: AboutContent,
                             playIndividualTracksOn: Boolean,
                             playButtonContent: (String, Playlist.Type) -> PlayButton.Content) {
        requireView().latest_releases_title.visibility = if (aboutContent.artistAbout.latestReleases.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().latest_releases_items.visibility = if (aboutContent.artistAbout.latestReleases.isNotEmpty()) View.VISIBLE else View.GONE
        latestReleasesAdapter.setData(PlaylistsAdapterData(aboutContent.artistAbout.latestReleases, playIndividualTracksOn, playButtonContent))

        requireView().featured_on_title.visibility = if (aboutContent.artistAbout.featuredOn.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().featured_on_items.visibility = if (aboutContent.artistAbout.featuredOn.isNotEmpty()) View.VISIBLE else View.GONE
        featuredOnAdapter.setData(PlaylistsAdapterData(aboutContent.artistAbout.featuredOn, playIndividualTracksOn, playButtonContent))

        requireView().recommended_albums_title.visibility = if (aboutContent.artistAbout.recommendedAlbums.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().recommended_albums_items.visibility = if (aboutContent.artistAbout.recommendedAlbums.isNotEmpty()) View.VISIBLE else View.GONE
        recommendedAlbumsAdapter.setData(PlaylistsAdapterData(aboutContent.artistAbout.recommendedAlbums, playIndividualTracksOn, playButtonContent))

        requireView().no_concerts.visibility = if (aboutContent.artistAbout.concerts.isEmpty()) View.VISIBLE else View.GONE
        requireView().concerts_subtitle.visibility = if (aboutContent.artistAbout.concerts.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().concerts_items.visibility = if (aboutContent.artistAbout.concerts.isNotEmpty()) View.VISIBLE else View.GONE
        // The subtitle text is set even when the subtitle is hidden.
        requireView().concerts_subtitle.text = getString(R.string.artist_about_concerts_subtitle, aboutContent.artistName)
        // Each concert goes through the injected mapper before the list replaces the adapter's
        // items.
        concertsAdapter.items = aboutContent.artistAbout.concerts.map { toConcertItem(it) }
    }
}
