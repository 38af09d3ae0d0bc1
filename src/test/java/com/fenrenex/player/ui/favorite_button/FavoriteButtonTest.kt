package com.fenrenex.player.ui.favorite_button

import androidx.appcompat.app.AppCompatActivity
import app.favorites.FavoritesRepository
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import start.fromGraph
import start.settle

@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (another screen size), as a new process: what the player entry point builds stays for the process.
@Config(application = FenrenexApp::class, qualifiers = "w360dp-h640dp")
class FavoriteButtonTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** A tap on the player's favourite button favourites the track at the backend and checks the button; a second tap removes it. */
    @Test
    fun aTapFavouritesTheTrackAndASecondTapRemovesIt() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val favourites = fromGraph<FavoritesRepository>("favoritesRepository")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val screen = controller.get()
        val button = FavoriteButton(screen, Robolectric.buildAttributeSet().addAttribute(R.attr.screenName, "MaxiPlayer").build())
        screen.setContentView(button)
        button.setFavorite(Favorite("t2", FavoriteType.TRACK))
        settle()

        button.performClick()
        settle()
        assertEquals(true, button.isChecked)
        assertEquals(listOf("t2"), favourites.observeFavoriteIds().blockingLast().trackIds)

        button.performClick()
        settle()
        assertEquals(false, button.isChecked)
        assertEquals(emptyList<String>(), favourites.observeFavoriteIds().blockingLast().trackIds)
        controller.pause().stop().destroy()
        StartApp.quit()
    }
}
