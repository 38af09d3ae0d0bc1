package com.fenrenex.app.features.search

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.discover.skeleton.WebAppFragmentImpl
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.common.data.model.Person
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.search.domain.model.SearchItem
import com.fenrenex.app.features.search.domain.model.SearchSection
import com.fenrenex.app.features.search.domain.toDbModel
import com.fenrenex.app.features.search.domain.toUiModel
import com.fenrenex.app.features.search.presentation.SearchActivity
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import start.rowTexts
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class SearchTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /**
     * The native search screen: the web app's search call opens it with popular searches; a typed term lists the
     * catalogue's matches, the one tapped opens its page and then leads the recent searches, and a term that matches
     * nothing shows the zero-results view.
     */
    @Test
    fun aTypedTermFindsTheCatalogueAndTheTappedResultOpensItsPage() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        val main = StartApp.launchApp() as FragmentActivity
        val web = main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single()
        val call = PluginCall(object : MessageHandler(web.bridge, web.capacitorWebView, null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) = Unit
        }, "NavigationPlugin", "androidShouldOpenSearch", "androidShouldOpenSearch", JSObject())
        web.bridge.callPluginMethod("NavigationPlugin", "androidShouldOpenSearch", call)
        settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val opened = app.nextStartedActivity
        assertEquals(SearchActivity::class.java.name, opened?.component?.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, opened).setup()
        val screen = search.get()
        val recentPopular = screen.requireViewById<RecyclerView>(R.id.recent_popular_adapter)
        repeat(20) { if (recentPopular.adapter!!.itemCount == 0) settle(500) }
        assertTrue(rowTexts(recentPopular).isNotEmpty())

        val field = screen.requireViewById<SearchView>(R.id.searchView)
        val results = screen.requireViewById<RecyclerView>(R.id.search_recycler_view)
        val zeroResults = screen.requireViewById<TextView>(R.id.empty_search_results)
        field.setQuery("bach", false)
        settle()
        assertTrue(rowTexts(results).toString(), rowTexts(results).containsAll(listOf("Johann Sebastian Bach", "Cello Suite No. 1", "Lena Kovacs")))
        (0 until results.childCount).map { results.getChildAt(it) }.first { "Johann Sebastian Bach" in texts(it) }.performClick()
        settle()
        search.pause()
        val profile = app.nextStartedActivity
        assertEquals(BrowseCategoryActivity::class.java.name, profile?.component?.className)
        val page = Robolectric.buildActivity(BrowseCategoryActivity::class.java, profile).setup()
        assertEquals("Johann Sebastian Bach", page.get().requireViewById<TextView>(R.id.browse_category_name).text.toString())
        page.pause().stop().destroy()
        search.resume()

        field.setQuery("", false)
        settle()
        assertEquals("Johann Sebastian Bach", rowTexts(recentPopular).first())
        assertEquals(View.VISIBLE, recentPopular.visibility)

        field.setQuery("zzzz", false)
        settle()
        assertEquals(View.VISIBLE, zeroResults.visibility)
        assertEquals("No results found", zeroResults.text.toString())
        assertEquals(emptyList<Throwable>(), StartApp.crashes.toList())
        search.pause().stop().destroy()
        StartApp.quit()
    }

    /** A piece kept among the recent searches comes back with its own work-part title, not its work's. */
    @Test
    fun aRecentPieceKeepsItsWorkPartTitle() {
        val composers = listOf(Person(id = "bach", name = "Johann Sebastian Bach"))
        val work = SearchItem.WorkSearchItem("w1", "Cello Suite No. 1", composers, SearchSection.Compositions)
        val piece = SearchItem.PieceSearchItem(work, "Prelude", "Suite in G major", composers, SearchSection.Compositions)
        val restored = piece.toDbModel().toUiModel() as SearchItem.PieceSearchItem
        assertEquals("Suite in G major", restored.workTitle)
        assertEquals("Cello Suite No. 1", restored.workItem.title)
    }
}
