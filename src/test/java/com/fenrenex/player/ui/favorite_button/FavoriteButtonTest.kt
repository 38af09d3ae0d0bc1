package com.fenrenex.player.ui.favorite_button

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.favorites.FavoritesRepository
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config
import start.StartApp
import start.fromGraph

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class FavoriteButtonTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    /** J22: a tap on the player's favourite button favourites the track at the backend and checks the button; a second tap removes it. */
    @Test
    fun aTapFavouritesTheTrackAndASecondTapRemovesIt() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val favourites = fromGraph<FavoritesRepository>("favoritesRepository")
        // The device is online: its active network reaches the internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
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
    }
}
