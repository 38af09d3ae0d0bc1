package app.playlists

import app.belsatix.BelsaTixApi
import app.belsatix.toDomain
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.data.belsatix.data.UpdateTelraTor
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import start.fromGraph

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class OwnPlaylistDeleteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** An own playlist deleted through the collection's repository is gone at the backend and from the local store. */
    @Test
    fun aDeletedOwnPlaylistLeavesTheBackendAndTheLocalStore() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val playlists = fromGraph<TelraTorRepository>("telraTorRepository")
        val created = playlists.create(UpdateTelraTor("Road trip")).blockingGet().result.toDomain()
        assertEquals(1, playlists.getCount().blockingFirst())

        playlists.save(created).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(0, playlists.getCount().blockingFirst())
        assertFalse(created.id in fromGraph<BelsaTixApi>("belsaTixApi").getAll().blockingGet().results.map { it.id })
        StartApp.quit()
    }
}
