package com.fenrenex.app.features

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.presentation.views.play_button.PlayAllButton
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.capacitor.presentation.web.helper.MusicEntityOpener
import com.fenrenex.app.features.capacitor.presentation.web.models.EntityType
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.createIntentToProfilePage
import app.sorting.SortingOption
import app.ui.binding.CollectionSubpageBinding
import com.fenrenex.app.features.collection.CollectionCategoryActivity
import com.fenrenex.app.features.collection.subpage.presentation.CollectionSubpageFragment
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.work.WorkActivity
import com.fenrenex.models.ui.CollectionSubpageType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import start.StartApp
import start.rowTexts
import start.settle

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class PlayerPagesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** The pages the web app and the collection open with the players over them (a work, a profile and its works, the collection's categories) show their content. */
    @Test
    fun pagesOpenedFromDiscoverAndTheCollectionShowTheirContent() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val discover = StartApp.launchApp()
        MusicEntityOpener(discover).open(IOEntity(EntityType.Work, "w1"))
        val work = Robolectric.buildActivity(WorkActivity::class.java, shadowOf(discover).nextStartedActivity).setup()
        assertEquals("Cello Suite No. 1", text(work.get(), R.id.titleTV))
        assertTrue("Lena Kovacs (Cello)" in rowTexts(work.get().requireViewById<RecyclerView>(R.id.recordings_list)))
        work.pause().stop().destroy()

        val profile = Robolectric.buildActivity(BrowseCategoryActivity::class.java, "c1".createIntentToProfilePage(discover, null)).setup()
        assertEquals("Johann Sebastian Bach", text(profile.get(), R.id.browse_category_name))
        val works = profile.get().requireViewById<RecyclerView>(R.id.compositions_list)
        repeat(60) { if (works.adapter!!.itemCount == 0) settle(500) }
        assertEquals(listOf("Cello Suite No. 1"), rowTexts(works))
        profile.pause().stop().destroy()

        FavoriteType.values().forEach { type ->
            CollectionCategoryActivity.start(discover, type)
            val category = Robolectric.buildActivity(CollectionCategoryActivity::class.java, shadowOf(discover).nextStartedActivity).setup()
            assertEquals(type.name.lowercase(), text(category.get(), R.id.toolbar_title).lowercase().trimEnd('s'))
            category.pause().stop().destroy()
        }
        StartApp.quit()
    }

    /** A recording's play button on a work page (a row without the button's own icon view) plays that recording. */
    @Test
    fun aRecordingsPlayButtonOnAWorkPagePlaysIt() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val discover = StartApp.launchApp()
        MusicEntityOpener(discover).open(IOEntity(EntityType.Work, "w1"))
        val work = Robolectric.buildActivity(WorkActivity::class.java, shadowOf(discover).nextStartedActivity).setup()
        val list = work.get().requireViewById<RecyclerView>(R.id.recordings_list)
        var button: PlayAllButton? = null
        repeat(60) { if (button?.mediaControllerCompat == null) { list.measure(0, 0); list.layout(0, 0, 1080, 1920); button = shown(list, PlayAllButton::class.java); settle(500) } }
        button!!.performClick()
        val session = button!!.mediaControllerCompat!!
        repeat(60) { if (session.metadata == null) settle(500) }
        assertTrue("${session.metadata?.description}", session.metadata?.description?.title.toString().startsWith("Cello Suite No. 1"))
        work.pause().stop().destroy()
        StartApp.quit()
    }

    /**
     * In the main screen, each of the Collection tab's subpages opens and shows its head (with its play-all and
     * radio buttons) and lists the user's favourites of its kind, most recently added first until sorted by title.
     */
    @Test
    fun theCollectionSubpagesOpenInTheMainScreen() {
        val token = StartApp.storeToken("ben@example.org", "ben-secret")
        listOf("albums" to "[\"al1\", \"al2\"]", "playlists" to "[\"102\"]", "recordings" to "[\"r1\"]").forEach { (kind, ids) ->
            OkHttpClient().newCall(Request.Builder().url(System.getProperty("fenrenex.backend.url") + "/v2.0/me/favorites/$kind")
                .header("Authorization", "Bearer $token").post(ids.toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        val main = StartApp.launchApp() as MainActivity
        val listed = mapOf(CollectionSubpageType.ALBUM to listOf("Trios", "Suites and Serenades"),
            CollectionSubpageType.PLAYLIST to listOf("Bright Strings"), CollectionSubpageType.RECORDING to listOf("Cello Suite No. 1"))
        CollectionSubpageType.values().filter { it != CollectionSubpageType.EVENTS }.forEach { page ->
            main.showCollectionSubpage(page)
            settle(1000)
            assertNotNull(page.name, shown(main.window.decorView, View::class.java) { it.id == R.id.collection_subpage_heading_layer })
            val subpage = CollectionSubpageBinding.bind(main.supportFragmentManager.fragments.filterIsInstance<CollectionSubpageFragment>().single { it.isVisible }.requireView())
            val titles = listed[page] ?: return@forEach
            repeat(60) { if (subpage.collectionItems.adapter!!.itemCount == 0) settle(500) }
            val rows = rowTexts(subpage.collectionItems)
            assertTrue("$page: $rows", titles.all { it in rows } && rows.indexOf(titles.first()) <= rows.indexOf(titles.last()))
            assertNotNull(page.name, shown(subpage.root, View::class.java) { it === subpage.collectionItems })
        }
        val albums = CollectionSubpageBinding.bind(main.supportFragmentManager.fragments.filterIsInstance<CollectionSubpageFragment>().single { it.isVisible }.requireView())
        albums.statusBinding.typeButton.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(SortingOption.ALPHABETICAL.ordinal)
        settle(500)
        val sorted = rowTexts(albums.collectionItems)
        assertTrue("$sorted", sorted.indexOf("Suites and Serenades") in 0 until sorted.indexOf("Trios"))
        assertEquals(emptyList<Throwable>(), StartApp.crashes)
        StartApp.quit()
    }

    /** The first view under [view] of type [T] that passes [test] and, if [visible], is visible with its parents. */
    private fun <T : View> shown(view: View, type: Class<T>, visible: Boolean = true, test: (T) -> Boolean = { true }): T? = when {
        visible && view.visibility != View.VISIBLE -> null
        type.isInstance(view) && test(type.cast(view)) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), type, visible, test) }
        else -> null
    }

    private fun text(page: Activity, id: Int): String {
        val view = page.requireViewById<TextView>(id)
        repeat(60) { if (view.text.isEmpty()) settle(500) }
        return view.text.toString()
    }
}
