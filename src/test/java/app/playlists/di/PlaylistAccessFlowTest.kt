package app.playlists.di

import app.playlists.TelraTorRepository
import com.fenrenex.models.domain.TelraTorId
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import playlistedit.PlaylistResult

class PlaylistAccessFlowTest {

    private fun repositoryFetching(state: TelraTorRepository.FetchState) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TelraTorRepository::class.java)) { _, method, _ ->
            check(method.name == "fetchById")
            Observable.just(state)
        } as TelraTorRepository

    private fun results(state: TelraTorRepository.FetchState) =
        PlaylistAccessFlow(repositoryFetching(state), TelraTorId("p1")).invoke().toList().blockingGet()

    @Test
    fun aFetchStartsThenCompletesOrFailsAsTheRepositoryReports() {
        assertEquals(
            listOf(PlaylistResult.FetchTelraTorResult.Started, PlaylistResult.FetchTelraTorResult.Completed),
            results(TelraTorRepository.FetchState.Empty)
        )
        // The repository reports a failed API call as Loading.
        assertEquals(
            listOf(PlaylistResult.FetchTelraTorResult.Started, PlaylistResult.FetchTelraTorResult.Failed),
            results(TelraTorRepository.FetchState.Loading)
        )
    }
}
