/*
 * Turns a Category picked in the web app into a native browse screen, launched with the held
 * context. open sends each listed category to a private opener. The four artist categories go to
 * the view-all screen of BrowseFragment by a lowercase name. Epochs, genres and instruments each
 * pass a string id and a title resource through a group helper to openCategory. That method adds
 * the group name and a thumbnail URL and starts BrowseCategoryActivity. Categories without a
 * branch reach else and do nothing.
 */
package com.fenrenex.app.features.capacitor.presentation.web.helper

import android.content.Context
import androidx.annotation.StringRes
import com.fenrenex.app.R
import com.fenrenex.app.features.browse.BrowseFragment
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.capacitor.presentation.web.models.Category

class ExplorePagerOpener(val context: Context) {

    fun open(category: Category) {
        // A new Category value opens nothing until it gets a branch here, because unmatched values
        // fall through to the silent else.
        when (category) {
            Category.Composers -> openComposers()
            Category.Conductors -> openConductors()
            Category.Soloists -> openSoloists()
            Category.Ensembles -> openEnsembles()
            
            Category.Contemporary -> openContemporary()
            Category.TwentyThCentury -> openTwentyThCentury()
            Category.Romantic -> openRomantic()
            Category.Classical -> openClassical()
            Category.Baroque -> openBaroque()
            Category.Renaissance -> openRenaissance()
            Category.MedievalMusic -> openMedievalMusic()

            Category.Opera -> openOpera()
            Category.Orchestral -> openOrchestral()
            Category.Concertos -> openConcertos()
            Category.Chambers -> openChambers()
            Category.Keyboard -> openKeyboard()
            Category.SacredVocal -> openSacredVocal()
            Category.SecularVocal -> openSecularVocal()

            Category.Piano -> openPiano()
            Category.Violin -> openViolin()
            Category.Violoncello -> openVioloncello()
            Category.Clarinet -> openClarinet()
            Category.Horn -> openHorn()
            Category.Guitar -> openGuitar()
            Category.Electronics -> openElectronics()
            else -> Unit
        }
    }

    //<editor-fold desc="ByArtist">
    private fun openComposers() = openArtistList("composers")

    private fun openConductors() = openArtistList("conductors")

    private fun openSoloists() = openArtistList("soloists")

    private fun openEnsembles() = openArtistList("ensembles")

    /**
     * Artist lists are keyed only by this name; no id, title or thumbnail is built for them,
     * unlike the other groups.
     */
    private fun openArtistList(category: String) {
        BrowseFragment.startViewAllByCategoryActivity(context, category)
    }
    //</editor-fold>

    //<editor-fold desc="ByEpoch">
    private fun openContemporary() = openEpoch("2518", R.string.browse_category_epoch_contemporary)

    private fun openTwentyThCentury() = openEpoch("2512", R.string.browse_category_epoch_century)

    private fun openRomantic() = openEpoch("802", R.string.browse_category_epoch_romantic)

    private fun openClassical() = openEpoch("2494", R.string.browse_category_epoch_classical)

    private fun openBaroque() = openEpoch("2488", R.string.browse_category_epoch_baroque)

    private fun openRenaissance() = openEpoch("2482", R.string.browse_category_epoch_renaissance)

    private fun openMedievalMusic() = openEpoch("2476", R.string.browse_category_epoch_medieval)

    /**
     * The group name "epochs" is sent with the id and also becomes a path segment of the thumbnail
     * URL.
     */
    private fun openEpoch(id: String, @StringRes titleResId: Int) {
        openCategory(id, titleResId, "epochs")
    }
    //</editor-fold>

    //<editor-fold desc="ByGenre">
    private fun openOpera() = openGenre("790", R.string.browse_category_genre_opera)

    private fun openOrchestral() = openGenre("2524", R.string.browse_category_genre_orchestral)

    private fun openConcertos() = openGenre("2527", R.string.browse_category_genre_concertos)

    private fun openChambers() = openGenre("2530", R.string.browse_category_genre_chamber)

    private fun openKeyboard() = openGenre("2533", R.string.browse_category_genre_keyboard)

    private fun openSacredVocal() = openGenre("2536", R.string.browse_category_genre_sacred_vocal)

    private fun openSecularVocal() = openGenre("2539", R.string.browse_category_genre_secular_vocal)

    /**
     * Genres share the same launch path as epochs and differ only in the group name "genres",
     * which goes into the intent and the thumbnail path.
     */
    private fun openGenre(id: String, @StringRes titleResId: Int) {
        openCategory(id, titleResId, "genres")
    }
    //</editor-fold>

    //<editor-fold desc="ByInstruments">
    private fun openPiano() = openInstrument("3256", R.string.browse_category_instrument_piano)

    private fun openViolin() = openInstrument("3265", R.string.browse_category_instrument_violin)

    private fun openVioloncello() = openInstrument("3277", R.string.browse_category_instrument_violoncello)

    private fun openClarinet() = openInstrument("3292", R.string.browse_category_instrument_clarinet)

    private fun openHorn() = openInstrument("3298", R.string.browse_category_instrument_horn)

    private fun openGuitar() = openInstrument("3316", R.string.browse_category_instrument_guitar)

    private fun openElectronics() = openInstrument("11212367", R.string.browse_category_instrument_electronics)

    /**
     * Instruments use the group name "instruments"; the id is passed as given, whatever its
     * length.
     */
    private fun openInstrument(id: String, @StringRes titleResId: Int) {
        openCategory(id, titleResId, "instruments")
    }
    //</editor-fold>

    private fun openCategory(id: String, @StringRes titleResId: Int, category: String) {
        // The URL is built from the group and id, with a query string that is the same for every
        // category. For example, openBaroque yields a path of epochs/2488/main.jpg.
        val thumbnailUrl =
            "https://images.example/$category/$id/main.jpg?dpr=3.000000&fit=crop&crop=faces&fm=png&w=150&h=200"
        // run makes the context the receiver, so this and getString both refer to it. The title
        // resource is resolved to text here, before it is put into the intent.
        context.run {
            startActivity(
                BrowseCategoryActivity.createIntentForOtherBrowseCategories(
                    this,
                    id,
                    getString(titleResId),
                    category,
                    thumbnailUrl
                )
            )
        }
    }
}
