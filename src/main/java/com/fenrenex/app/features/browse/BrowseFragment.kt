/*
 * Builds a browse screen of seven horizontal rows (composers, soloists, ensembles, conductors,
 * instruments, genres, epochs), each filled from a fixed in-memory list. onCreate injects the
 * presenter, then fills the seven lists and creates their BrowseListAdapter instances once per
 * fragment instance. onViewCreated gives every row's RecyclerView a shared view pool, a horizontal
 * layout manager and its adapter. It also makes each "view all" button open
 * ViewAllByCategoryActivity with that row's list. onDestroyView detaches the adapters so the next
 * view can attach them again, and visibility changes are passed on to the presenter.
 */
package com.fenrenex.app.features.browse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.BrowseCategory
import com.fenrenex.app.common.data.model.CategoryImageHolder
import com.fenrenex.app.common.data.model.Person
import com.fenrenex.app.common.data.model.recordings.Conductor
import com.fenrenex.app.common.data.model.recordings.Epoch
import com.fenrenex.app.common.data.model.recordings.Genre
import com.fenrenex.app.common.data.model.recordings.Instrument
import com.fenrenex.app.common.data.model.recordings.RecordingEnsemble
import com.fenrenex.app.common.data.model.recordings.Soloist
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.BaseFragment
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryActivity
import com.fenrenex.app.features.search.presentation.SearchActivity
import kotlinx.android.synthetic.main.fragment_browse.view.*
import java.io.Serializable
import javax.inject.Inject

class BrowseFragment : BaseFragment() {

    companion object {
        /**
         * Each category key names one row. The same string goes into the intent as the browse
         * category type and into the row's trailing CategoryImageHolder.
         */
        const val CATEGORY_COMPOSERS = "composers"
        const val CATEGORY_SOLOISTS = "soloists"
        const val CATEGORY_CONDUCTORS = "conductors"
        const val CATEGORY_ENSEMBLES = "ensembles"
        const val CATEGORY_GENRES = "genres"
        const val CATEGORY_EPOCHS = "epochs"
        const val CATEGORY_INSTRUMENTS = "instruments"
        const val CATEGORY_GENERIC_ARTISTS = "artists"
        /**
         * These group the keys above: genres, epochs and instruments form one group. The artist
         * group also holds the generic "artists" key, which no row on this screen uses.
         */
        val CATEGORY_OTHERS = arrayListOf(CATEGORY_GENRES, CATEGORY_EPOCHS, CATEGORY_INSTRUMENTS)
        val CATEGORY_ARTISTS = arrayListOf(CATEGORY_GENERIC_ARTISTS, CATEGORY_COMPOSERS, CATEGORY_SOLOISTS, CATEGORY_CONDUCTORS, CATEGORY_ENSEMBLES)

        const val VIEW_ALL_IMAGE = "view_all_image"

        /**
         * startViewAllByCategoryActivity stores the two item lists under these extra keys, so the
         * activity that reads them must use the same strings.
         */
        val SELECTED_CATEGORY_ITEMS = "SELECTED_CATEGORY_ITEMS"
        val ALL_CATEGORY_ITEMS = "ALL_CATEGORY_ITEMS"

        /**
         * Opens ViewAllByCategoryActivity with a category key and two lists, either of which
         * defaults to empty. The genre and epoch buttons leave the first list empty, and the other
         * buttons leave the second empty. Both lists are cast to Serializable so they fit
         * putExtra. A caller must therefore pass a Serializable list such as ArrayList, or the
         * cast throws ClassCastException.
         */
        fun startViewAllByCategoryActivity(context: Context, browseCategoryType: String, recommendedCategoryItems: List<BrowseCategory> = ArrayList(), allCategoryItems: List<BrowseCategory> = ArrayList()) {
            val intent = Intent(context, ViewAllByCategoryActivity::class.java)
            // This extra key is a literal rather than a constant. Renaming it here means changing
            // it wherever the activity reads it as well.
            intent.putExtra("KEY_BROWSE_CATEGORY_TYPE", browseCategoryType)
            // Putting a list into extras marshals it when the activity starts, so the activity
            // gets its own copy, including the trailing CategoryImageHolder item.
            intent.putExtra(SELECTED_CATEGORY_ITEMS, recommendedCategoryItems as Serializable)
            intent.putExtra(ALL_CATEGORY_ITEMS, allCategoryItems as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * The inject call in onCreate fills this field. onBecameVisible reads it, so it must not run
     * before onCreate.
     */
    @Inject
    internal lateinit var presenter: BrowsePresenter

    /**
     * These adapters are built once in onCreate and kept while the view is destroyed and created
     * again. onViewCreated attaches them and onDestroyView detaches them.
     */
    private lateinit var composersAdapter: BrowseListAdapter
    private lateinit var soloistsAdapter: BrowseListAdapter
    private lateinit var ensemblesAdapter: BrowseListAdapter
    private lateinit var conductorsAdapter: BrowseListAdapter
    private lateinit var instrumentsAdapter: BrowseListAdapter
    private lateinit var genresAdapter: BrowseListAdapter
    private lateinit var epochsAdapter: BrowseListAdapter

    /**
     * All seven rows share this pool while a view exists. It is set in onViewCreated and cleared
     * in onDestroyView.
     */
    private var viewPool: RecyclerView.RecycledViewPool? = null

    /**
     * These are the backing lists for the rows. Each holds the row's entries followed by one
     * CategoryImageHolder, and the same instance goes to both the adapter and the view-all intent.
     */
    private var composers = ArrayList<BrowseCategory>()
    private var soloists = ArrayList<BrowseCategory>()
    private var ensembles = ArrayList<BrowseCategory>()
    private var conductors = ArrayList<BrowseCategory>()
    private var instruments = ArrayList<BrowseCategory>()
    private var genres = ArrayList<BrowseCategory>()
    private var epochs = ArrayList<BrowseCategory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before initializeAdapter and before any lifecycle callback that reaches
        // the presenter.
        createViewComponent(this).inject(this)

        // This is the only call to initializeAdapter, so each list is filled once. Calling it
        // again would append a second copy of every entry and replace the adapters.
        initializeAdapter()
    }

    /**
     * Fills the seven lists with fixed entries and wraps each list in its own BrowseListAdapter.
     * It uses requireActivity and getString, which need the fragment to be attached, as it is
     * during onCreate. Every list ends with a CategoryImageHolder tagged with the row's category
     * key, so ten people give eleven adapter items.
     */
    private fun initializeAdapter() {

        // Every composer entry is given this one tag list.
        val composerTags = ArrayList<String>()
        composerTags.add("composer")
        composers.add(Person("Johann Sebastian", "Bach", "61217","Johann Sebastian Bach", composerTags))
        composers.add(Person("Wolfgang Amadeus",  "Mozart", "61251","Wolfgang Amadeus Mozart", composerTags))
        composers.add(Person("Ludwig van", "Beethoven", "61259","Ludwig van Beethoven", composerTags))
        composers.add(Person("Franz", "Schubert", "86371","Franz Schubert", composerTags))
        composers.add(Person("Frédéric", "Chopin", "61312","Frédéric Chopin", composerTags))
        composers.add(Person("Robert", "Schumann", "86375","Robert Schumann", composerTags))
        composers.add(Person("Richard", "Wagner", "61329","Richard Wagner", composerTags))
        composers.add(Person("Giuseppe", "Verdi", "86378","Giuseppe Verdi", composerTags))
        composers.add(Person("Johannes", "Brahms", "61368","Johannes Brahms", composerTags))
        composers.add(Person("Pyotr Ilyich", "Tchaikovsky", "61378", "Pyotr Ilyich Tchaikovsky", composerTags))
        // This trailing placeholder carries the row key and is added after all the fixed entries,
        // so it is always last.
        composers.add(CategoryImageHolder(categoryType = CATEGORY_COMPOSERS))
        composersAdapter = BrowseListAdapter(requireActivity(), composers)

        val soloistTags = ArrayList<String>()
        soloistTags.add("soloist")

        // An entry with more than one role gets a tag list naming each role, for example both
        // composer and soloist.
        val composerSoloistTags = ArrayList<String>()
        composerSoloistTags.add("composer")
        composerSoloistTags.add("soloist")
        val soloistConductorTags = ArrayList<String>()
        soloistConductorTags.add("conductor")
        soloistConductorTags.add("soloist")

        // Each soloist wraps a Person and passes null as the second constructor argument.
        soloists.add(Soloist(Person("Maria", "Callas", "3607",  "Maria Callas", soloistTags), null))
        soloists.add(Soloist(Person("Martha", "Argerich", "73382", "Martha Argerich", soloistTags),null))
        soloists.add(Soloist(Person("Frank Peter", "Zimmermann", "11063996", "Frank Peter Zimmermann", soloistTags),null))
        soloists.add(Soloist(Person("Vladimir", "Horowitz", "73415", "Vladimir Horowitz", composerSoloistTags),null))
        soloists.add(Soloist(Person("Dietrich", "Fischer-Dieskau", "3769", "Dietrich Fischer-Dieskau", soloistConductorTags), null))
        soloists.add(Soloist(Person("Julia", "Fischer", "11037957", "Julia Fischer", soloistTags), null))
        soloists.add(Soloist(Person("Sviatoslav", "Richter", "84983","Sviatoslav Richter", soloistTags), null))
        soloists.add(Soloist(Person("Fritz", "Wunderlich", "77735", "Fritz Wunderlich", soloistTags), null))
        soloists.add(Soloist(Person("Jascha", "Heifetz", "86084", "Jascha Heifetz", composerSoloistTags),null))
        soloists.add(Soloist(Person("Arthur", "Rubinstein", "72289","Arthur Rubinstein", soloistTags),null))
        soloists.add(CategoryImageHolder(categoryType = CATEGORY_SOLOISTS))
        soloistsAdapter = BrowseListAdapter(requireActivity(), soloists)

        val orchestraTags = ArrayList<String>()
        orchestraTags.add("orchestra")

        // Each ensemble takes null first, then the id, the display name and the tags.
        ensembles.add(RecordingEnsemble(null, "766", "Wiener Philharmoniker", orchestraTags))
        ensembles.add(RecordingEnsemble(null, "778", "Philharmonia Orchestra", orchestraTags))
        ensembles.add(RecordingEnsemble(null,"2953", "Berliner Philharmoniker", orchestraTags))
        ensembles.add(RecordingEnsemble(null, "3052", "Koniklijk Concertgebouworkest", orchestraTags))
        ensembles.add(RecordingEnsemble(null, "93888", "Cleveland Orchestra",orchestraTags))
        ensembles.add(RecordingEnsemble(null, "3103", "New York Philharmonic", orchestraTags))
        ensembles.add(RecordingEnsemble(null, "2968", "Boston Symphony Orchestra",orchestraTags))
        ensembles.add(RecordingEnsemble(null, "1303334", "Sächsische Staatskapelle Dresden", orchestraTags))
        ensembles.add(RecordingEnsemble(null, "10544701", "Konzerthausorchester Berlin", orchestraTags))
        ensembles.add(RecordingEnsemble(null, "93747", "Symphonieorchester des Bayerischen Rundfunks", orchestraTags))
        ensembles.add(CategoryImageHolder(categoryType = CATEGORY_ENSEMBLES))
        ensemblesAdapter = BrowseListAdapter(requireActivity(), ensembles)

        val conductorTags = ArrayList<String>()
        conductorTags.add("conductor")

        val conductorSoloistTags = ArrayList<String>()
        conductorSoloistTags.add("conductor")
        conductorSoloistTags.add("soloist")

        val composerConductorTags = ArrayList<String>()
        composerConductorTags.add("composer")
        composerConductorTags.add("conductor")

        val composerConductorSoloistTags = ArrayList<String>()
        composerConductorSoloistTags.add("composer")
        composerConductorSoloistTags.add("conductor")
        composerConductorSoloistTags.add("soloist")

        // Conductors take first name, last name, null, id, full name and tags, in that order.
        conductors.add(Conductor("Mariss", "Jansons", null, "8694977",  "Mariss Jansons",conductorTags))
        conductors.add(Conductor("Christian", "Thielemann", null, "653055","Christian Thielemann", conductorTags))
        conductors.add(Conductor("Herbert von", "Karajan", null, "77957", "Herbert von Karajan",conductorTags))
        conductors.add(Conductor("Andris ", "Nelsons", null, "10544215", "Andris Nelsons",conductorTags))
        conductors.add(Conductor("Leonard", "Bernstein", null, "3515", "Leonard Bernstein",composerConductorSoloistTags))
        conductors.add(Conductor("Lorin", "Maazel", null, "72185", "Lorin Maazel",conductorSoloistTags))
        conductors.add(Conductor("Wilhelm", "Furtwängler", null, "3829", "Wilhelm Furtwängler", composerConductorSoloistTags))
        conductors.add(Conductor("Sir Georg","Solti", null, "4481","Sir Georg Solti",conductorSoloistTags))
        conductors.add(Conductor("Arturo", "Toscanini", null, "4571","Arturo Toscanini",conductorTags))
        conductors.add(Conductor("Günter", "Wand", null, "7745021","Günter Wand",composerConductorTags))
        conductors.add(CategoryImageHolder(categoryType = CATEGORY_CONDUCTORS))
        conductorsAdapter = BrowseListAdapter(requireActivity(), conductors)

        // Instrument, genre and epoch names come from string resources. They are resolved in the
        // locale active when onCreate runs and stay fixed for the life of this instance.
        val instrumentPianoName = getString(R.string.browse_category_instrument_piano)
        instruments.add(Instrument("3256",instrumentPianoName))
        instruments.add(Instrument("3265",getString(R.string.browse_category_instrument_violin)))
        instruments.add(Instrument("3277",getString(R.string.browse_category_instrument_violoncello)))
        instruments.add(Instrument("3316",getString(R.string.browse_category_instrument_guitar)))
        instruments.add(Instrument("3262",getString(R.string.browse_category_instrument_organ)))
        instruments.add(CategoryImageHolder(categoryType = CATEGORY_INSTRUMENTS))
        instrumentsAdapter = BrowseListAdapter(requireActivity(), instruments)

        val chamberGenre = getString(R.string.browse_category_genre_chamber)
        genres.add(Genre("2530",chamberGenre))
        genres.add(Genre("2527",getString(R.string.browse_category_genre_concertos)))
        genres.add(Genre("2533",getString(R.string.browse_category_genre_keyboard)))
        genres.add(Genre("790", getString(R.string.browse_category_genre_opera)))
        genres.add(Genre("2524",getString(R.string.browse_category_genre_orchestral)))
        genres.add(Genre("2536",getString(R.string.browse_category_genre_sacred_vocal)))
        genres.add(Genre("2539",getString(R.string.browse_category_genre_secular_vocal)))
        genres.add(CategoryImageHolder(categoryType = CATEGORY_GENRES))
        genresAdapter = BrowseListAdapter(requireActivity(), genres)

        val medieval = getString(R.string.browse_category_epoch_medieval)
        epochs.add(Epoch("2476",medieval))
        epochs.add(Epoch("2482", getString(R.string.browse_category_epoch_renaissance)))
        epochs.add(Epoch("2488",getString(R.string.browse_category_epoch_baroque)))
        epochs.add(Epoch("2494",getString(R.string.browse_category_epoch_classical)))
        epochs.add(Epoch("802",getString(R.string.browse_category_epoch_romantic)))
        epochs.add(Epoch("2500",getString(R.string.browse_category_epoch_impressionism)))
        epochs.add(Epoch("2512",getString(R.string.browse_category_epoch_century)))
        epochs.add(Epoch("2518", getString(R.string.browse_category_epoch_contemporary)))
        epochs.add(CategoryImageHolder(categoryType = CATEGORY_EPOCHS))
        epochsAdapter = BrowseListAdapter(requireActivity(), epochs)
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned view to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_browse, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new pool is made for each view. Sharing it lets item views that scroll out of one row
        // be reused by another row, which works because every row uses BrowseListAdapter.
        viewPool = RecyclerView.RecycledViewPool()
        view.composersView.setRecycledViewPool(viewPool)
        view.soloistsView.setRecycledViewPool(viewPool)
        view.ensemblesView.setRecycledViewPool(viewPool)
        view.conductorsView.setRecycledViewPool(viewPool)
        view.instrumentsView.setRecycledViewPool(viewPool)
        view.genresView.setRecycledViewPool(viewPool)
        view.epochsView.setRecycledViewPool(viewPool)

        // Every row scrolls horizontally in normal order. setHasFixedSize tells the RecyclerView
        // that changes to the adapter do not change its own size, so it can skip laying itself out
        // again.
        val composersLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        view.composersView.layoutManager = composersLayoutManager
        view.composersView.setHasFixedSize(true)

        val soloistsLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        view.soloistsView.setHasFixedSize(true)
        view.soloistsView.layoutManager = soloistsLayoutManager

        val ensemblesLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        view.ensemblesView.setHasFixedSize(true)
        view.ensemblesView.layoutManager = ensemblesLayoutManager

        val conductorsLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        view.conductorsView.setHasFixedSize(true)
        view.conductorsView.layoutManager = conductorsLayoutManager

        val instrumentsLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        view.instrumentsView.setHasFixedSize(true)
        view.instrumentsView.layoutManager = instrumentsLayoutManager

        val genresLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        view.genresView.setHasFixedSize(true)
        view.genresView.layoutManager = genresLayoutManager

        val epochsLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        view.epochsView.setHasFixedSize(true)
        view.epochsView.layoutManager = epochsLayoutManager

        // Adapters are attached after the layout managers and the pool are set, using the
        // instances built in onCreate.
        view.composersView.adapter = composersAdapter
        view.soloistsView.adapter = soloistsAdapter
        view.ensemblesView.adapter = ensemblesAdapter
        view.conductorsView.adapter = conductorsAdapter
        view.instrumentsView.adapter = instrumentsAdapter
        view.genresView.adapter = genresAdapter
        view.epochsView.adapter = epochsAdapter

        // The artist rows and instruments pass their list as the selected items and leave the full
        // list empty.
        view.composers_view_all.setOnClickListener {
            startViewAllByCategoryActivity(requireContext(), CATEGORY_COMPOSERS, composers)
        }

        view.soloists_view_all.setOnClickListener {
            startViewAllByCategoryActivity(requireContext(), CATEGORY_SOLOISTS, soloists)
        }

        view.conductors_view_all.setOnClickListener {
            startViewAllByCategoryActivity(requireContext(), CATEGORY_CONDUCTORS, conductors)
        }

        view.ensembles_view_all.setOnClickListener {
            startViewAllByCategoryActivity(requireContext(), CATEGORY_ENSEMBLES, ensembles)
        }

        // Genres and epochs do the opposite: their list is passed as all items and the selected
        // list stays empty.
        view.genres_view_all.setOnClickListener {
            startViewAllByCategoryActivity(requireContext(), CATEGORY_GENRES, allCategoryItems = genres)
        }

        view.instruments_view_all.setOnClickListener {
            startViewAllByCategoryActivity(requireContext(), CATEGORY_INSTRUMENTS, instruments)
        }

        view.epochs_view_all.setOnClickListener {
            startViewAllByCategoryActivity(requireContext(), CATEGORY_EPOCHS, allCategoryItems = epochs)
        }

        // Search opens its own activity with no extras.
        view.search.setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }
    }

    /**
     * Detaches every adapter before calling super, while the view is still present. The adapters
     * outlive the view, so leaving them attached would keep a reference from each adapter back to
     * the destroyed RecyclerView. The pool is dropped for the same reason and rebuilt in the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        view!!.composersView.adapter = null
        view!!.soloistsView.adapter = null
        view!!.ensemblesView.adapter = null
        view!!.conductorsView.adapter = null
        view!!.instrumentsView.adapter = null
        view!!.genresView.adapter = null
        view!!.epochsView.adapter = null
        viewPool = null
        super.onDestroyView()
    }

    /**
     * Passes the visibility callback from BaseFragment straight to the presenter, adding no logic
     * of its own.
     */
    override fun onBecameVisible() {
        presenter.onViewBecameVisible()
    }

}
