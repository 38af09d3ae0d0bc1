/*
 * Drives a playlist screen in one direction: events from the view, the fetch and get streams and
 * connectivity updates are merged into one stream of results. A reducer folds that stream into
 * screen states, which are published through a subject that always holds the latest state. The
 * same shared results also feed a second stream of one-shot triggers. The private helpers read the
 * latest state to build the playlist they send to the use cases. `bind` feeds view events in and
 * must be called for any user action to have an effect, and `unBind` cancels every subscription
 * held here.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.telrator.domain.usecases.DeletePlaylist
import com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTor
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTor
import com.fenrenex.app.features.telrator.domain.usecases.RenamePlaylist
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTor
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.BackClickResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.BackClickResult.PlaylistModifiedNotSaved
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.DeletePlaylistCancelDialogResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.DeletePlaylistClickResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.DeletePlaylistResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.EditStartedResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.ExitDialogResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.GetTelraTorResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.RenamePlaylistCancelDialogResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.RenamePlaylistClickResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.RenamePlaylistResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Result.UpdatePlaylistResult
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.State
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Trigger
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

/**
 * The connectivity and get use cases are only used while the pipeline is built in `init`, so they
 * are plain constructor parameters rather than fields.
 */
@TelraTorScreen
internal class TelraTorViewModel @Inject constructor(
    getConnectivityUpdates: GetConnectivityUpdates,
    getTelraTor: GetTelraTor,
    private val updatePlaylist: UpdateTelraTor,
    private val fetchTelraTor: FetchTelraTor,
    private val deletePlaylist: DeletePlaylist,
    private val renamePlaylist: RenamePlaylist,
    private val screenTracker: TelraTorScreenTracker,
    private val schedulers: BaseSchedulerProvider
) {
    /**
     * Helpers read `_states.value`, which stays null until the first state arrives, so they must
     * handle the case where no playlist exists yet.
     */
    private val _states = BehaviorSubject.create<State>()

    val states: Observable<State> = _states

    /**
     * A publish subject does not replay, so an event pushed before the results pipeline has
     * subscribed to it is lost.
     */
    private val uiEvents = PublishSubject.create<UiEvent>()

    /**
     * Holds both the main state subscription made in `init` and each subscription made by `bind`,
     * so clearing it stops both.
     */
    private val disposables = CompositeDisposable()

    /**
     * Nothing here subscribes to `triggers`. A subscriber joins the shared results stream and only
     * sees results emitted after it subscribes.
     */
    val triggers: Observable<Trigger>

    init {
        // `share()` lets the state pipeline and `triggers` use one upstream, so each use case is
        // subscribed once and not once per consumer.
        val results = Observable.merge(
            toResult(uiEvents),
            fetchTelraTor(),
            getTelraTor(),
            getConnectivityUpdates().map { Result.ConnectionUpdateResult(it) }
        )
            .subscribeOn(schedulers.io())
            .doOnNext { Timber.d("RESULT:: $it") }
            .share()

        // `scan` emits `State.initialState` before any result arrives. `distinctUntilChanged` then
        // drops a state equal to the one before it, so a result that changes nothing reaches
        // neither `_states` nor the tracker.
        disposables.add(results
            .scan(State.initialState, reduce())
            .distinctUntilChanged()
            .doOnNext { Timber.d("STATE:: $it") }
            .observeOn(schedulers.ui())
            .subscribe({
                // The subject is updated before the tracker, so by the time the tracker runs,
                // helpers that read `_states.value` already see this state.
                _states.onNext(it)
                screenTracker.lastKnownState(it)
            }, {
                // After an error the stream terminates, and `states` keeps its last value with no
                // further updates.
                Timber.e(it, "Unhandled exception in the main stream")
            }))

        // Each result type listed here maps to exactly one trigger, and every other result type
        // produces no trigger. `flatMap` over `just` acts as a plain map.
        triggers = results.observeOn(schedulers.ui())
            .compose { results ->
                Observable.mergeArray(
                    results.ofType(GetTelraTorResult.Error::class.java)
                        .flatMap { Observable.just(Trigger.UnknownError) },
                    results.ofType(BackClickResult.PlaylistNotModified::class.java)
                        .flatMap { Observable.just(Trigger.Exit) },
                    results.ofType(ExitDialogResult.Exit::class.java)
                        .flatMap { Observable.just(Trigger.Exit) },
                    results.ofType(DeletePlaylistResult.PlaylistDeleted::class.java)
                        .flatMap { Observable.just(Trigger.PlaylistDeleted) },
                    results.ofType(DeletePlaylistResult.Error::class.java)
                        .flatMap { Observable.just(Trigger.FailedToDeletePlaylist) },
                    results.ofType(RenamePlaylistResult.Error::class.java)
                        .flatMap { Observable.just(Trigger.FailedToRenamePlaylist) }
                )
            }
    }

    /**
     * `publish` subscribes to the events once and shares them among the thirteen typed branches.
     * Because `flatMap` is used, a second click can start a new operation while an earlier one is
     * still running.
     */
    private fun toResult(events: Observable<UiEvent>): Observable<Result> = events
        .publish { shared ->
            Observable.mergeArray(
                shared.ofType(UiEvent.RetryClicked::class.java)
                    .flatMap { fetchTelraTor() },
                shared.ofType(UiEvent.EditPlaylistClicked::class.java)
                    .flatMap { startPlaylistEdit() },
                shared.ofType(UiEvent.DoneEditingClicked::class.java)
                    .flatMap { updatePlaylist() },
                shared.ofType(UiEvent.TrackListModified::class.java)
                    .flatMap { Observable.just(Result.TrackListModificationResult(it.modifiedTracks)) },
                shared.ofType(UiEvent.BackButtonClicked::class.java)
                    .flatMap { handleBackButtonEvent() },
                shared.ofType(UiEvent.ExitDialogOkClicked::class.java)
                    .flatMap { Observable.just(ExitDialogResult.Exit) },
                shared.ofType(UiEvent.ExitDialogCancelClicked::class.java)
                    .flatMap { Observable.just(ExitDialogResult.StayOnScreen) },
                shared.ofType(UiEvent.DeletePlaylistClicked::class.java)
                    .flatMap { Observable.just(DeletePlaylistClickResult) },
                shared.ofType(UiEvent.DeletePlaylistCancelClicked::class.java)
                    .flatMap { Observable.just(DeletePlaylistCancelDialogResult) },
                shared.ofType(UiEvent.DeletePlaylistConfirmClicked::class.java)
                    .flatMap { deleteCurrentPlaylist() },
                shared.ofType(UiEvent.RenamePlaylistClicked::class.java)
                    .flatMap { Observable.just(RenamePlaylistClickResult) },
                shared.ofType(UiEvent.RenamePlaylistCancel::class.java)
                    .flatMap { Observable.just(RenamePlaylistCancelDialogResult) },
                shared.ofType(UiEvent.RenamePlaylistConfirmed::class.java)
                    .flatMap { renamePlaylist(it.playlistName) }
            )
        }

    /**
     * The inner call takes a playlist, not a string, so it goes to the injected use case and not
     * back into this function. An exception thrown here happens inside a `flatMap` lambda and
     * surfaces as an error in the results stream.
     */
    private fun renamePlaylist(playlistName: String) = _states.value?.playlist?.let {
        val newPlaylist = it.copy(title = playlistName)
        renamePlaylist(newPlaylist)
    } ?: throw IllegalStateException("Rename is happening before playlist was fetched")

    /**
     * Emits true and then false at once, so the reducer receives a flag that is set and then
     * cleared right away.
     */
    private fun startPlaylistEdit(): Observable<EditStartedResult> = Observable.just(
        EditStartedResult(true),
        EditStartedResult(false)
    )


    /**
     * Throws if no playlist has been fetched yet, even when there are no track edits.
     */
    private fun updatePlaylist(): Observable<UpdatePlaylistResult> {
        val state = _states.value
        val playlist = state?.playlist ?: throw IllegalStateException("Update is happening before playlist was fetched")
        // When there are no modified tracks, no use case is called. Instead
        // `PlaylistUpdated(true)` and then `PlaylistUpdated(false)` are emitted directly.
        return state.modifiedTracks?.let { tracks ->
            updatePlaylist(playlist.copy(tracks = tracks))
        } ?: Observable.just(
            UpdatePlaylistResult.PlaylistUpdated(true),
            UpdatePlaylistResult.PlaylistUpdated(false)
        )
    }

    /**
     * With no state yet, the result is `PlaylistNotModified`.
     */
    private fun handleBackButtonEvent(): Observable<out BackClickResult> =
        _states.value?.let {
            // If `modifiedTracks` is null, the result is false. If it equals the playlist's
            // tracks, the result is false. If it differs, or if no playlist exists, the result is
            // true.
            val tracksModified = it.modifiedTracks?.let { tracks -> it.playlist?.tracks != tracks }
                ?: false
            // An update that is still running counts as unsaved, even when the track list matches
            // the playlist.
            if (it.playlistUpdateInProgress || tracksModified) {
                Observable.just(PlaylistModifiedNotSaved)
            } else {
                Observable.just(BackClickResult.PlaylistNotModified)
            }
        } ?: Observable.just(BackClickResult.PlaylistNotModified)

    /**
     * Deletes the playlist held in the current state. If no playlist has been fetched yet, it
     * throws inside the calling `flatMap`.
     */
    private fun deleteCurrentPlaylist(): Observable<DeletePlaylistResult> {
        return _states.value?.playlist?.let {
            deletePlaylist(it)
        } ?: throw IllegalStateException("Deletion is happening before playlist was fetched")
    }

    /**
     * Events are moved to the io scheduler before they enter the subject, so `toResult` and the
     * helper calls run off the UI thread.
     */
    fun bind(events: Observable<UiEvent>) {
        disposables.add(events
            .observeOn(schedulers.io())
            .doOnNext { Timber.d("USER:: $it") }
            .subscribe({
                uiEvents.onNext(it)
                screenTracker.track(it)
            }, {
            })
        )
    }

    /**
     * Clears the subscription created in `init` as well. After this call `states` stops updating,
     * and calling `bind` again does not restart the state pipeline.
     */
    fun unBind() {
        disposables.clear()
    }
}
