/*
 * Builds seven fixed browse lists (composers, soloists, ensembles, conductors, instruments,
 * genres, epochs) once in onCreate, each ending with a CategoryImageHolder "view all" tile, and
 * wraps each list in a BrowseListAdapter. onViewCreated gives seven horizontal RecyclerViews one
 * shared RecycledViewPool, binds the adapters, and wires each "view all" TextView to
 * startViewAllByCategoryActivity with the same list object. onDestroyView detaches the adapters
 * and drops the pool, while the lists and adapters stay in fields, so a recreated view rebinds the
 * existing objects. The presenter is injected in onCreate and is only used when the fragment
 * becomes visible.
 */
package com.fenrenex.app.browse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.model.BrowseCategory
import com.fenrenex.app.model.CategoryImageHolder
import com.fenrenex.app.model.Person
import com.fenrenex.app.model.recordings.Conductor
import com.fenrenex.app.model.recordings.Epoch
import com.fenrenex.app.model.recordings.Genre
import com.fenrenex.app.model.recordings.Instrument
import com.fenrenex.app.model.recordings.RecordingEnsemble
import com.fenrenex.app.model.recordings.Soloist
import com.fenrenex.app.page.viewall.ViewAllByCategoryActivity
import com.fenrenex.app.ui.BaseFragment
import java.io.Serializable
import javax.inject.Inject

internal class BrowseFragment : BaseFragment() {

    /**
     * The category keys double as intent extra values and as the category tag on each list's
     * trailing CategoryImageHolder, so one key ties a row, its tile and its view-all screen
     * together.
     */
    companion object {

        // keys
        internal const val CATEGORY_COMPOSERS = "composers"
        internal const val CATEGORY_SOLOISTS = "soloists"
        internal const val CATEGORY_CONDUCTORS = "conductors"
        internal const val CATEGORY_ENSEMBLES = "ensembles"
        internal const val CATEGORY_INSTRUMENTS = "instruments"
        internal const val CATEGORY_GENRES = "genres"
        internal const val CATEGORY_EPOCHS = "epochs"



        /**
         * Declared var because startViewAllByCategoryActivity overwrites it with the category type
         * on every launch. After the first launch it holds the last launched category name, not
         * its initial text, and anything reading it gets that value.
         */
        var SELECTED_CATEGORY_ITEMS = "SELECTED_CATEGORY_ITEMS"
        const val VIEW_ALL_IMAGE = "view_all_image"


         /**
          * CATEGORY_GENERIC_ARTISTS is declared below, but const vals are compile-time constants,
          * so the forward reference still yields "artists" and not null. The artist group has five
          * keys and the other group has three; neither list is read in this class.
          */
         val CATEGORY_ARTISTS = arrayListOf(CATEGORY_GENERIC_ARTISTS, CATEGORY_COMPOSERS, CATEGORY_SOLOISTS, CATEGORY_CONDUCTORS, CATEGORY_ENSEMBLES)
         val CATEGORY_OTHERS = arrayListOf(CATEGORY_GENRES, CATEGORY_EPOCHS, CATEGORY_INSTRUMENTS)
         internal const val CATEGORY_GENERIC_ARTISTS = "artists"


        /**
         * start view all by category [ViewAllByCategoryActivity] activity
         */
        fun startViewAllByCategoryActivity(context: Context, browseCategoryType: String, recommendedCategoryItems: List<BrowseCategory>) {
            // For example, launching with CATEGORY_GENRES puts "genres" under
            // "KEY_BROWSE_CATEGORY_TYPE", and the genre list under the key "genres".
            val startIntent = Intent(context, ViewAllByCategoryActivity::class.java)
            startIntent.putExtra("KEY_BROWSE_CATEGORY_TYPE", browseCategoryType)
            // This assignment must come before the next putExtra, because that call reads this
            // property as the extra key.
            SELECTED_CATEGORY_ITEMS = browseCategoryType
            // The cast throws ClassCastException for a List that does not implement Serializable.
            // Every caller in this class passes an ArrayList field, which does implement it.
            startIntent.putExtra(SELECTED_CATEGORY_ITEMS, recommendedCategoryItems as Serializable)
            context.startActivity(startIntent)
        }
    }

    /**
     * Filled by the component injection in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException, because it is lateinit.
     */
    @Inject
    internal lateinit var presenter: BrowsePresenter

    /**
     * Created once in initializeAdapter and kept for the fragment's lifetime, so every view
     * recreation binds these same instances again.
     */
    private var composersAdapter: BrowseListAdapter? = null
    private var soloistsAdapter: BrowseListAdapter? = null
    private var ensemblesAdapter: BrowseListAdapter? = null
    private var conductorsAdapter: BrowseListAdapter? = null
    private var instrumentsAdapter: BrowseListAdapter? = null
    private var epochsAdapter: BrowseListAdapter? = null
    private var genresAdapter: BrowseListAdapter? = null

    /**
     * Recreated in each onViewCreated and cleared in onDestroyView, so it lives only as long as
     * one view hierarchy.
     */
    private var viewPool: RecyclerView.RecycledViewPool? = null


    /**
     * Each list holds its category's entries followed by one CategoryImageHolder. The same
     * instance is handed to the adapter and to the view-all click listener, so the view-all screen
     * also receives the trailing tile.
     */
    private var composers: ArrayList<BrowseCategory> = arrayListOf()
    private var soloists: ArrayList<BrowseCategory> = arrayListOf()
    private var ensembles: ArrayList<BrowseCategory> = arrayListOf()
    private var conductors: ArrayList<BrowseCategory> = arrayListOf()
    private var instruments: ArrayList<BrowseCategory> = arrayListOf()
    private var genres: ArrayList<BrowseCategory> = arrayListOf()
    private var epochs: ArrayList<BrowseCategory> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so presenter is set before any later callback can use it.
        createViewComponent(this).inject(this)
        // Building the data here instead of in onViewCreated keeps it to once per fragment
        // instance. Recreating the view would otherwise append every entry again to the already
        // filled lists. Both activity!! and getString need the fragment attached, which holds
        // during onCreate.
        initializeAdapter()
    }

    ///////////////      hardcode data create people objs   //////////

    /**
     * Fills every category with hardcoded items plus a "view all" cover image
     * and creates the matching adapters.
     */
    private fun initializeAdapter() {
        // composers
        val composerRole = arrayListOf("composer")
        // All ten composers share the single composerRole list instance, so mutating it through
        // one Person would change the roles seen on every composer.
        composers.add(Person("Johann Sebastian", "Bach", id = "61217", name = "Johann Sebastian Bach", roles = composerRole))
        composers.add(Person("Wolfgang Amadeus", "Mozart", id = "61251", name = "Wolfgang Amadeus Mozart", roles = composerRole))
        composers.add(Person("Ludwig van", "Beethoven", id = "61259", name = "Ludwig van Beethoven", roles = composerRole))
        composers.add(Person("Franz", "Schubert", id = "86371", name = "Franz Schubert", roles = composerRole))
        composers.add(Person("Frédéric", "Chopin", id = "61312", name = "Frédéric Chopin", roles = composerRole))
        composers.add(Person("Robert", "Schumann", id = "86375", name = "Robert Schumann", roles = composerRole))
        composers.add(Person("Richard", "Wagner", id = "61329", name = "Richard Wagner", roles = composerRole))
        composers.add(Person("Giuseppe", "Verdi", id = "86378", name = "Giuseppe Verdi", roles = composerRole))
        composers.add(Person("Johannes", "Brahms", id = "61368", name = "Johannes Brahms", roles = composerRole))
        composers.add(Person("Pyotr Ilyich", "Tchaikovsky", id = "61378", name = "Pyotr Ilyich Tchaikovsky", roles = composerRole))

        // view all composers cover image
        composers.add(CategoryImageHolder(category = CATEGORY_COMPOSERS))


        // The adapter is built only after the tile is appended, so the tile is the last position.
        // With ten composers the list size is 11 and the tile sits at index 10.
        composersAdapter = BrowseListAdapter(activity!!, composers)

        //soloist
        val soloistRole = arrayListOf("soloist")
        // Multi-role lists are shared the same way as single ones, for example between the two
        // entries using soloistComposerRole.
        val soloistComposerRole = arrayListOf("composer", "soloist")
        val soloistConductorRole = arrayListOf("conductor", "soloist")


        // Each soloist is a Person wrapped in Soloist with null as the second argument. Ten
        // entries plus the tile give a list of 11.
        val soloist1 = Person("Maria", "Callas", id = "3607", name = "Maria Callas", roles = soloistRole)
        soloists.add(Soloist(soloist1, null))

        val soloist2 = Person("Martha", "Argerich", id = "73382", name = "Martha Argerich", roles = soloistRole)
        soloists.add(Soloist(soloist2, null))

        val soloist3 = Person("Frank Peter", "Zimmermann", id = "11063996", name = "Frank Peter Zimmermann", roles = soloistRole)
        soloists.add(Soloist(soloist3, null))

        val soloist4 = Person("Vladimir", "Horowitz", id = "73415", name = "Vladimir Horowitz", roles = soloistComposerRole)
        soloists.add(Soloist(soloist4, null))

        val soloist5 = Person("Dietrich", "Fischer-Dieskau", id = "3769", name = "Dietrich Fischer-Dieskau", roles = soloistConductorRole)
        soloists.add(Soloist(soloist5, null))

        val soloist6 = Person("Julia", "Fischer", id = "11037957", name = "Julia Fischer", roles = soloistRole)
        soloists.add(Soloist(soloist6, null))

        val soloist7 = Person("Sviatoslav", "Richter", id = "84983", name = "Sviatoslav Richter", roles = soloistRole)
        soloists.add(Soloist(soloist7, null))

        val soloist8 = Person("Fritz", "Wunderlich", id = "77735", name = "Fritz Wunderlich", roles = soloistRole)
        soloists.add(Soloist(soloist8, null))

        val soloist9 = Person("Jascha", "Heifetz", id = "86084", name = "Jascha Heifetz", roles = soloistComposerRole)
        soloists.add(Soloist(soloist9, null))

        val soloist10 = Person("Arthur", "Rubinstein", id = "72289", name = "Arthur Rubinstein", roles = soloistRole)
        soloists.add(Soloist(soloist10, null))

        // view all soloists cover image
        soloists.add(CategoryImageHolder(category = CATEGORY_SOLOISTS))

        // Same shape as the composer row: ten soloists at indices 0 to 9 and the view-all tile at
        // index 10.
        soloistsAdapter = BrowseListAdapter(activity!!, soloists)


        // ensembles
        val ensembleRole = arrayListOf("orchestra")

        // Ensembles are built directly as RecordingEnsemble: null first, then a numeric string,
        // the display name and the shared "orchestra" role list.
        val ensemble1 = RecordingEnsemble(null, "766", "Wiener Philharmoniker", ensembleRole)
        ensembles.add(ensemble1)

        val ensemble2 = RecordingEnsemble(null, "778", "Philharmonia Orchestra", ensembleRole)
        ensembles.add(ensemble2)

        val ensemble3 = RecordingEnsemble(null, "2953", "Berliner Philharmoniker", ensembleRole)
        ensembles.add(ensemble3)

        val ensemble4 = RecordingEnsemble(null, "3052", "Koniklijk Concertgebouworkest", ensembleRole)
        ensembles.add(ensemble4)

        val ensemble5 = RecordingEnsemble(null, "93888", "Cleveland Orchestra", ensembleRole)
        ensembles.add(ensemble5)

        val ensemble6 = RecordingEnsemble(null, "3103", "New York Philharmonic", ensembleRole)
        ensembles.add(ensemble6)

        val ensemble7 = RecordingEnsemble(null, "2968", "Boston Symphony Orchestra", ensembleRole)
        ensembles.add(ensemble7)

        val ensemble8 = RecordingEnsemble(null, "1303334", "Sächsische Staatskapelle Dresden", ensembleRole)
        ensembles.add(ensemble8)

        val ensemble9 = RecordingEnsemble(null, "10544701", "Konzerthausorchester Berlin", ensembleRole)
        ensembles.add(ensemble9)

        val ensemble10 = RecordingEnsemble(null, "93747", "Symphonieorchester des Bayerischen Rundfunks", ensembleRole)
        ensembles.add(ensemble10)


        // view all ensembles cover image
        ensembles.add(CategoryImageHolder(category = CATEGORY_ENSEMBLES))


        // Ten ensembles plus the tile give 11 positions in this adapter.
        ensemblesAdapter = BrowseListAdapter(activity!!, ensembles)

        // conductors
        val conductorRole = arrayListOf("conductor")
        val conductorSoloistRole = arrayListOf("conductor", "soloist")
        val conductorComposerRole = arrayListOf("composer", "conductor")
        val conductorComposerSoloistRole = arrayListOf("composer", "conductor", "soloist")

        // Conductor takes positional arguments: given name, family name, null, a numeric string,
        // the full name and one of four shared role lists chosen per entry.
        val conductor1 = Conductor("Mariss", "Jansons", null, "8694977", "Mariss Jansons", conductorRole)
        conductors.add(conductor1)
        val conductor2 = Conductor("Christian", "Thielemann", null, "653055", "Christian Thielemann", conductorRole)
        conductors.add(conductor2)
        val conductor3 = Conductor("Herbert von", "Karajan", null, "77957", "Herbert von Karajan", conductorRole)
        conductors.add(conductor3)
        val conductor4 = Conductor("Andris ", "Nelsons", null, "10544215", "Andris Nelsons", conductorRole)
        conductors.add(conductor4)
        val conductor5 = Conductor("Leonard", "Bernstein", null, "3515", "Leonard Bernstein", conductorComposerSoloistRole)
        conductors.add(conductor5)
        val conductor6 = Conductor("Lorin", "Maazel", null, "72185", "Lorin Maazel", conductorSoloistRole)
        conductors.add(conductor6)
        val conductor7 = Conductor("Wilhelm", "Furtwängler", null, "3829", "Wilhelm Furtwängler", conductorComposerSoloistRole)
        conductors.add(conductor7)
        val conductor8 = Conductor("Sir Georg", "Solti", null, "4481", "Sir Georg Solti", conductorSoloistRole)
        conductors.add(conductor8)
        val conductor9 = Conductor("Arturo", "Toscanini", null, "4571", "Arturo Toscanini", conductorRole)
        conductors.add(conductor9)
        val conductor10 = Conductor("Günter", "Wand", null, "7745021", "Günter Wand", conductorComposerRole)
        conductors.add(conductor10)

        // view all conductors cover image
        conductors.add(CategoryImageHolder(category = CATEGORY_CONDUCTORS))

        // Ten conductors plus the tile give 11 positions in this adapter.
        conductorsAdapter = BrowseListAdapter(activity!!, conductors)

        // instruments
        instruments.add(Instrument("3256", getString(R.string.browse_category_instrument_piano)))

        // Labels come from string resources and are resolved once here, so they reflect the locale
        // at creation time and are not re-read when the view rebinds. Five instruments plus the
        // tile give 6 positions.
        instruments.add(Instrument("3265", getString(R.string.browse_category_instrument_violin)))

        instruments.add(Instrument("3277", getString(R.string.browse_category_instrument_violoncello)))

        instruments.add(Instrument("3316", getString(R.string.browse_category_instrument_guitar)))

        instruments.add(Instrument("3262", getString(R.string.browse_category_instrument_organ)))

        // view all instruments cover image
        instruments.add(CategoryImageHolder(category = CATEGORY_INSTRUMENTS))

        // Built after the tile is appended, so the instrument row ends with its view-all tile at
        // index 5.
        instrumentsAdapter = BrowseListAdapter(activity!!, instruments)


        // genres
        genres.add(Genre("2530", getString(R.string.browse_category_genre_chamber)))

        // Seven genres plus the tile give 8 positions, with the tile at index 7.
        genres.add(Genre("2527", getString(R.string.browse_category_genre_concertos)))

        genres.add(Genre("2533", getString(R.string.browse_category_genre_keyboard)))

        genres.add(Genre("790", getString(R.string.browse_category_genre_opera)))

        genres.add(Genre("2524", getString(R.string.browse_category_genre_orchestral)))

        genres.add(Genre("2536", getString(R.string.browse_category_genre_sacred_vocal)))

        genres.add(Genre("2539", getString(R.string.browse_category_genre_secular_vocal)))


        // view all genres cover image
        genres.add(CategoryImageHolder(category = CATEGORY_GENRES))

        genresAdapter = BrowseListAdapter(activity!!, genres)


        // epochs
        epochs.add(Epoch("2476", getString(R.string.browse_category_epoch_medieval)))

        // Eight epochs plus the tile give 9 positions, with the tile at index 8.
        epochs.add(Epoch("2482", getString(R.string.browse_category_epoch_renaissance)))

        epochs.add(Epoch("2488", getString(R.string.browse_category_epoch_baroque)))

        epochs.add(Epoch("2494", getString(R.string.browse_category_epoch_classical)))

        epochs.add(Epoch("802", getString(R.string.browse_category_epoch_romantic)))

        epochs.add(Epoch("2500", getString(R.string.browse_category_epoch_impressionism)))

        epochs.add(Epoch("2512", getString(R.string.browse_category_epoch_century)))

        epochs.add(Epoch("2518", getString(R.string.browse_category_epoch_contemporary)))


        // view all epochs cover image
        epochs.add(CategoryImageHolder(category = CATEGORY_EPOCHS))

        epochsAdapter = BrowseListAdapter(activity!!, epochs)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; attaching here as well would add it twice.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_browse, container, false)
    }

    /**
     * Runs on every view creation and binds the adapters and lists built once in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All seven rows use BrowseListAdapter, so their item views are interchangeable within the
        // pool. A view scrolled out of one row can be reused by another row instead of being
        // inflated again.
        viewPool = RecyclerView.RecycledViewPool()

        // give same view pool to all recycler views
        requireView().findViewById<RecyclerView>(R.id.composersView).setRecycledViewPool(viewPool)
        requireView().findViewById<RecyclerView>(R.id.soloistsView).setRecycledViewPool(viewPool)
        requireView().findViewById<RecyclerView>(R.id.ensemblesView).setRecycledViewPool(viewPool)
        requireView().findViewById<RecyclerView>(R.id.conductorsView).setRecycledViewPool(viewPool)
        // others
        requireView().findViewById<RecyclerView>(R.id.instrumentsView).setRecycledViewPool(viewPool)
        requireView().findViewById<RecyclerView>(R.id.genresView).setRecycledViewPool(viewPool)
        requireView().findViewById<RecyclerView>(R.id.epochsView).setRecycledViewPool(viewPool)


        // Composers Horizontal Recycler View
        val layoutManagerHorizontal = LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
        // Each RecyclerView needs its own LinearLayoutManager, because one layout manager attached
        // to two RecyclerViews throws IllegalArgumentException. setHasFixedSize(true) lets
        // RecyclerView skip re-measuring itself when adapter contents change.
        requireView().findViewById<RecyclerView>(R.id.composersView).apply {
            layoutManager = layoutManagerHorizontal
            setHasFixedSize(true)
        }

        // Soloists Horizontal Recycler View
        val soloistsLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Same setup as the composer row; only the property order inside apply differs, and that
        // has no effect.
        requireView().findViewById<RecyclerView>(R.id.soloistsView).apply {
            setHasFixedSize(true)
            layoutManager = soloistsLayoutManager
        }

        // Ensembles Horizontal Recycler View
        val ensemblesLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.ensemblesView).apply {
            setHasFixedSize(true)
            layoutManager = ensemblesLayoutManager
        }

        // Conductors Horizontal Recycler View
        val conductosLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.conductorsView).apply {
            setHasFixedSize(true)
            layoutManager = conductosLayoutManager
        }

        // Instruments Horizontal Recycler View
        val instrumentsLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.instrumentsView).apply {
            setHasFixedSize(true)
            layoutManager = instrumentsLayoutManager
        }

        // Genre Horizontal Recycler View
        val genresLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.genresView).apply {
            setHasFixedSize(true)
            layoutManager = genresLayoutManager
        }

        // Epochs Horizontal Recycler View
        val epochsLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.epochsView).apply {
            setHasFixedSize(true)
            layoutManager = epochsLayoutManager
        }


        // Adapters are set after the pool and layout managers, so the first layout pass already
        // uses both.
        requireView().findViewById<RecyclerView>(R.id.composersView).adapter = composersAdapter
        requireView().findViewById<RecyclerView>(R.id.soloistsView).adapter = soloistsAdapter
        requireView().findViewById<RecyclerView>(R.id.ensemblesView).adapter = ensemblesAdapter
        requireView().findViewById<RecyclerView>(R.id.conductorsView).adapter = conductorsAdapter
        // others
        requireView().findViewById<RecyclerView>(R.id.instrumentsView).adapter = instrumentsAdapter
        requireView().findViewById<RecyclerView>(R.id.genresView).adapter = genresAdapter
        requireView().findViewById<RecyclerView>(R.id.epochsView).adapter = epochsAdapter

        // implement click listener for view all by different category
        // composers
        requireView().findViewById<TextView>(R.id.composers_view_all).setOnClickListener { startViewAllByCategoryActivity(context!!, CATEGORY_COMPOSERS, composers) }
        // soloist
        requireView().findViewById<TextView>(R.id.soloists_view_all).setOnClickListener { startViewAllByCategoryActivity(context!!, CATEGORY_SOLOISTS, soloists) }
        // conductors
        requireView().findViewById<TextView>(R.id.conductors_view_all).setOnClickListener { startViewAllByCategoryActivity(context!!, CATEGORY_CONDUCTORS, conductors) }
        // ensembles
        requireView().findViewById<TextView>(R.id.ensembles_view_all).setOnClickListener { startViewAllByCategoryActivity(context!!, CATEGORY_ENSEMBLES, ensembles) }


        // others
        // genres
        requireView().findViewById<TextView>(R.id.genres_view_all).setOnClickListener { startViewAllByCategoryActivity(context!!, CATEGORY_GENRES, genres) }
        // instruments
        requireView().findViewById<TextView>(R.id.instruments_view_all).setOnClickListener { startViewAllByCategoryActivity(context!!, CATEGORY_INSTRUMENTS, instruments) }
        // epochs
        requireView().findViewById<TextView>(R.id.epochs_view_all).setOnClickListener { startViewAllByCategoryActivity(context!!, CATEGORY_EPOCHS, epochs) }



        handleInAppOnboarding()
    }

    /**
     * The adapters outlive the view because they are held in fields. Setting each one to null
     * detaches it from the RecyclerView being destroyed, so the retained adapter stops referencing
     * the old view hierarchy before the next onViewCreated binds it again.
     */
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.composersView).adapter = null
        requireView().findViewById<RecyclerView>(R.id.soloistsView).adapter = null
        requireView().findViewById<RecyclerView>(R.id.ensemblesView).adapter = null
        requireView().findViewById<RecyclerView>(R.id.conductorsView).adapter = null
        // others
        requireView().findViewById<RecyclerView>(R.id.instrumentsView).adapter = null
        requireView().findViewById<RecyclerView>(R.id.genresView).adapter = null
        requireView().findViewById<RecyclerView>(R.id.epochsView).adapter = null


        // Dropped with the view; onViewCreated creates a fresh pool the next time a view is built.
        viewPool = null
        super.onDestroyView()
    }

    /**
     * Only forwards to the presenter, which depends on the injection done in onCreate having
     * already run.
     */
    override fun onBecameVisible() {
        presenter.onViewBecameVisible()
    }

    private fun handleInAppOnboarding() {
    }
}
