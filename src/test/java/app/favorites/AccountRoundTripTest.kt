package app.favorites

import app.belsatix.BelsaTixApi
import app.user.UserRepository
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.data.belsatix.data.UpdateTelraTor
import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import start.fromGraph
import app.playlists.TelraTorRepository as OwnPlaylists

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class AccountRoundTripTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** A user of the data file logs in; a favourite and an own playlist round-trip through the backend stand-in. */
    @Test
    fun aLoggedInUsersFavouriteAndOwnPlaylistComeBackFromTheBackend() {
        val user = fromGraph<UserRepository>("userRepository").loginWithPassword("ann@example.org", "ann-secret").blockingFirst()
        assertEquals("ann@example.org", user.email)

        val favourites = fromGraph<FavoritesRepository>("favoritesRepository")
        assertEquals(false, favourites.addFavorite(Favorite("t2", FavoriteType.TRACK)).blockingFirst().isError)
        assertTrue("t2" in favourites.observeFavoriteIds().blockingLast().trackIds)

        val created = fromGraph<OwnPlaylists>("telraTorRepository").create(UpdateTelraTor("Road trip")).blockingGet().result
        assertTrue(created.id to "Road trip" in fromGraph<BelsaTixApi>("belsaTixApi").getAll().blockingGet().results.map { it.id to it.title })
        StartApp.quit()
    }
}
