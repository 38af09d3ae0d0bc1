package com.fenrenex.app.features.collection.usecase

import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.features.collection.ButtonsLayout
import com.fenrenex.app.features.collection.CollectionLimitData
import androidx.appcompat.app.AppCompatActivity
import app.collectionlimit.CollectionLimitDialogFragment
import app.collectionlimit.LimitResultMapper
import collectionaccess.CollectionAccessResult
import com.fenrenex.models.domain.Favorite as ItemFavorite
import com.fenrenex.models.domain.FavoriteType as ItemType
import domain.CollectionLimitData as ItemLimitData
import com.fenrenex.app.core.FenrenexApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import start.settle

@RunWith(RobolectricTestRunner::class)
class GetCollectionLimitDialogParamsTest {

    companion object {
        /** The host for the test that runs the app's dialog (the plain Application's test doesn't read it). */
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    private val params = GetCollectionLimitDialogParams(RuntimeEnvironment.getApplication())

    private fun data(size: Int, type: FavoriteType) =
        CollectionLimitData(List(size) { Favorite("id$it", type) }, "Bach", 3, type)

    @Test
    fun theDialogTellsHowFullTheCollectionIs() {
        val first = params.invoke(GetCollectionAccessResult.Limited(data(1, FavoriteType.PLAYLIST)))!!
        assertEquals("\"Bach\" was added to your collection", first.title)
        assertEquals(ButtonsLayout.OnlyViewCollection, first.buttonsLayout)

        val last = params.invoke(GetCollectionAccessResult.Limited(data(3, FavoriteType.ALBUM)))!!
        assertEquals("You reached the albums limit", last.title)
        assertEquals("Without a subscription you can keep 3 albums.", last.description)
        assertEquals(ButtonsLayout.LearnMoreOnTop, last.buttonsLayout)

        assertNull(params.invoke(GetCollectionAccessResult.Unlimited))
    }

    /** The limit dialog that a playlist's page shows closes, rather than crashing, when its screen is recreated (a rotation). */
    @Test
    @Config(application = FenrenexApp::class)
    fun theLimitDialogClosesWhenItsScreenIsRecreated() {
        StartApp.device()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val limited = ItemLimitData(List(3) { ItemFavorite("id$it", ItemType.PLAYLIST) }, "Bach", 3, ItemType.PLAYLIST)
        CollectionLimitDialogFragment.show(screen.get(), LimitResultMapper(screen.get()).buildMessage(CollectionAccessResult.LimitResultCollection(limited))!!)
        settle(500)
        val dialogs = { screen.get().supportFragmentManager.fragments.filterIsInstance<CollectionLimitDialogFragment>() }
        assertEquals(1, dialogs().size)

        screen.recreate()
        settle(500)
        assertEquals(emptyList<Any>(), dialogs())
    }
}
