/*
 * Turns user events, the playlist streams from the suppliers and connectivity changes into
 * playlist edit states and one-off UI actions. Events passed to bindEvents are pushed into
 * actionSubject, split by type in splitIntents into PlaylistResult streams, and merged with the
 * supplier streams into one shared result stream. One subscription folds that stream with reducer,
 * starting from the default state, and publishes each changed state on the UI scheduler through
 * stateSubject. effects maps selected results to PlaylistAction values. Several handlers read the
 * published state back, so what they do depends on states already emitted.
 */
package app.telrator.ui

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import app.network2.ObservableProvider
import playlistedit.PlaylistAction
import playlistedit.PlaylistEditState
import playlistedit.PlaylistEvent
import playlistedit.PlaylistResult
import app.playlists.di.ObservableSupplier
import app.playlists.di.PlaylistObservableSupplier
import app.playlists.di.PlaylistObserver
import app.playlists.di.PlaylistObserver2
import app.playlists.di.PlaylistRepositoryHolder
import timber.log.Timber

class TelraTorViewModel(
    getConnectivityUpdates: ObservableProvider<Boolean>,
    getTelraTor: PlaylistObservableSupplier,
    private val updatePlaylist: PlaylistObserver2,
    private val fetchTelraTor: ObservableSupplier,
    private val deletePlaylist: PlaylistObserver,
    private val renamePlaylist: PlaylistRepositoryHolder,
    private val screenTracker: ScreenTracker,
    private val schedulers: BaseSchedulerProvider
) {

    /**
     * A BehaviorSubject gives each new subscriber to state the most recent state at once; the
     * handlers below also read the current state from it through p1().
     */
    private val stateSubject = io.reactivex.subjects.BehaviorSubject.create<PlaylistEditState>()
    val state: Observable<PlaylistEditState> = stateSubject
    /**
     * A PublishSubject delivers only to current subscribers; the subscription made in init keeps
     * it subscribed before any event can arrive.
     */
    private val actionSubject = io.reactivex.subjects.PublishSubject.create<PlaylistEvent>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val effects: Observable<PlaylistAction>

    init {
        // share() lets the scan subscription and every effects subscriber use one upstream
        // subscription. Without it each subscriber would subscribe the supplier streams again and
        // would see each event handled a second time.
        val states =
            splitIntents(actionSubject)
                .mergeWith(
                    fetchTelraTor.invoke()
                )
                .mergeWith(getTelraTor.invoke())
                .mergeWith(
                    getConnectivityUpdates.invoke()
                        .map(::toSetPublicState)
                )
                .subscribeOn(schedulers.io())
                .doOnNext(::logResult)
                .share()

        // scan emits the default state first, then one state per result; distinctUntilChanged
        // keeps equal states away from stateSubject and screenTracker. An error reaching here ends
        // the stream and goes to logMainStreamError, and no further states follow.
        disposables.add(
            states
                .scan(PlaylistEditState.getDefault(), reducer)
                .distinctUntilChanged()
                .doOnNext(::logState)
                .observeOn(schedulers.ui())
                .subscribe(::applyStateSideEffects, ::logMainStreamError)
        )

        // observeOn moves result delivery to the UI scheduler, so effects are emitted on that
        // thread.
        val outcomes =
            states
                .observeOn(schedulers.ui())

        effects = outcomes.compose(::mapOutcomes)
    }

    /**
     * Each call adds its own subscription, and all bound streams feed the same actionSubject.
     * Errors from a bound stream go to ignoreError, which ends only that subscription.
     */
    fun bindEvents(events: Observable<PlaylistEvent>) {
        disposables.add(
            events
                .observeOn(schedulers.io())
                .doOnNext(::logUserIntent)
                .subscribe(::applyUserIntentSideEffects, ::ignoreError)
        )
    }


    private fun logState(state: PlaylistEditState) {
        Timber.d("STATE:: $state")
    }

    /**
     * Runs on the UI scheduler. The state is published before it is tracked.
     */
    private fun applyStateSideEffects(state: PlaylistEditState) {
        stateSubject.onNext(state)
        screenTracker.trackState(state)
    }

    private fun logMainStreamError(throwable: Throwable) {
        Timber.e(throwable, "Unhandled exception in the main stream")
    }

    private fun logResult(result: PlaylistResult) {
        Timber.d("RESULT:: $result")
    }

    /**
     * Wraps each connectivity flag, for example false, into ConnectionUpdateResult(false) for the
     * reducer.
     */
    private fun toSetPublicState(isConnected: Boolean) =
        PlaylistResult.ConnectionUpdateResult(isConnected)

    /**
     * publish subscribes once to the event stream and shares it across the 13 ofType branches, so
     * each event goes only to the handler for its type. An exception thrown by a handler is turned
     * into an error of the merged stream by flatMap.
     */
    private fun splitIntents(intents: Observable<PlaylistEvent>): Observable<PlaylistResult> =
        intents.publish { publisher ->
            Observable.mergeArray(
                publisher.ofType(PlaylistEvent.Saved::class.java).flatMap(::fetchOnRetry),
                publisher.ofType(PlaylistEvent.DeleteAction::class.java).flatMap(::loadInitialStatesOnIntent),
                publisher.ofType(PlaylistEvent.Dismissed::class.java).flatMap(::renameOnIntent),
                publisher.ofType(PlaylistEvent.TrackListModified::class.java).flatMap(::mapTrackSelectedIntent),
                publisher.ofType(PlaylistEvent.Loaded::class.java).flatMap(::mapAddTrackIntent),
                publisher.ofType(PlaylistEvent.ExitAction::class.java).flatMap(::emitFetchResult),
                publisher.ofType(PlaylistEvent.RenameAction::class.java).flatMap(::emitUpdateResult),
                publisher.ofType(PlaylistEvent.ModeAction::class.java).flatMap(::emitDeleteResult),
                publisher.ofType(PlaylistEvent.EditAction::class.java).flatMap(::emitCloseResult),
                publisher.ofType(PlaylistEvent.DialogAction::class.java).flatMap(::loadDeletion),
                publisher.ofType(PlaylistEvent.SortAction::class.java).flatMap(::emitRefreshResult),
                publisher.ofType(PlaylistEvent.ShareAction::class.java).flatMap(::emitSignOutResult),
                publisher.ofType(PlaylistEvent.MenuAction::class.java).flatMap(::mapUnsupportedIntent)
            )
        }

    /**
     * Invokes fetchTelraTor again, so Saved starts a new load, independent of the one merged in
     * init.
     */
    private fun fetchOnRetry(event: PlaylistEvent.Saved) : Observable<PlaylistResult> {
        return fetchTelraTor.invoke()
    }


    private fun loadInitialStatesOnIntent(event: PlaylistEvent.DeleteAction) : Observable<PlaylistResult> {
        return loadInitialStates()
    }

    /**
     * Emits true and then false, so the reducer sees the edit-started flag set and then cleared
     * within a single DeleteAction.
     */
    private fun loadInitialStates() =
        Observable.just(
            PlaylistResult.EditStartedResult(true),
            PlaylistResult.EditStartedResult(false)
        )

    private fun mapUnsupportedIntent(event: PlaylistEvent.MenuAction) : Observable<PlaylistResult> {
        throw NullPointerException()
    }

    private fun renameOnIntent(event: PlaylistEvent.Dismissed): Observable<PlaylistResult> {
        return updatePlaylistInCache()
    }

    /**
     * Throws if the current state is null or has no playlist. Because this runs inside flatMap,
     * the exception becomes a stream error.
     */
    private fun deletePlaylistFromCache(): Observable<PlaylistResult> {
        val playlist = stateSubject.p1()?.playlist
            ?: throw IllegalStateException("Deletion is happening before playlist was fetched")
        return deletePlaylist.invoke(playlist)
    }

    /**
     * Passes the event's modifiedTracks through unchanged; the reducer decides how they are
     * stored.
     */
    private fun mapTrackSelectedIntent(event: PlaylistEvent.TrackListModified): Observable<PlaylistResult> {
        return Observable.just(PlaylistResult.TrackListModificationResult(event.modifiedTracks))
    }


    private fun mapAddTrackIntent(event: PlaylistEvent.Loaded) : Observable<PlaylistResult>{
        return resolveAddTrackState()
    }

    // Unsaved changes or a running update lead to Dismissed, otherwise Handled
    private fun resolveAddTrackState(): Observable<PlaylistResult> {
        // && binds tighter than ||. With modifiedTracks [a, b] and playlist tracks [a], the result
        // is Dismissed. With modifiedTracks null, the result is Handled unless an update is in
        // progress. A null state also gives Handled.
        val state: PlaylistEditState? = stateSubject.p1()
        return Observable.just(
            if (state?.isPlaylistUpdateInProgress == true ||
                state?.modifiedTracks != null &&
                state.playlist?.tracks != state.modifiedTracks
            ) {
                PlaylistResult.BackClickResult.Dismissed
            } else {
                PlaylistResult.BackClickResult.Handled
            }
        )
    }

    /**
     * This handler and the small ones below ignore the event's contents and emit one fixed result
     * each.
     */
    private fun emitCloseResult(event: PlaylistEvent.EditAction) = Observable.just(PlaylistResult.Cancelled)

    private fun loadDeletion(event: PlaylistEvent.DialogAction): Observable<PlaylistResult> {
        return deletePlaylistFromCache()
    }



    private fun emitRefreshResult(event: PlaylistEvent.SortAction) = Observable.just(PlaylistResult.Refreshing)

    private fun emitSignOutResult(event: PlaylistEvent.ShareAction) =
        Observable.just(PlaylistResult.Idle)
    private fun emitDeleteResult(event: PlaylistEvent.ModeAction) =
        Observable.just(PlaylistResult.Completed)

    /**
     * ExitAction yields Confirmed, which mapOutcomes then turns into the ConfirmDelete effect.
     */
    private fun emitFetchResult(event: PlaylistEvent.ExitAction) = Observable.just(
        PlaylistResult.ExitDialogResult.Confirmed
    )

    private fun emitUpdateResult(event: PlaylistEvent.RenameAction) =
        Observable.just(PlaylistResult.ExitDialogResult.Dismissed)

    /**
     * With modifiedTracks present, the playlist is sent to updatePlaylist with its tracks
     * replaced. Otherwise no update is called, and PlaylistUpdated(true) is emitted followed by
     * PlaylistUpdated(false).
     */
    private fun updatePlaylistInCache(): Observable<PlaylistResult> {
        val currentState = stateSubject.p1()
        val playlist = currentState?.playlist
            ?: throw IllegalStateException("Update is happening before playlist was fetched")
        // Both values come from a single stateSubject.p1() read, so playlist and modifiedTracks
        // always belong to the same state.
        val items = currentState?.modifiedTracks

        return if(items != null) {
            updatePlaylist.invoke(playlist.copy(tracks = items))
        } else {
            Observable.just(
                PlaylistResult.UpdatePlaylistResult.PlaylistUpdated(true),
                PlaylistResult.UpdatePlaylistResult.PlaylistUpdated(false)
            )
        }
    }



    /**
     * Error handler for the subscriptions made in bindEvents; the error is dropped.
     */
    private fun ignoreError(throwable: Throwable) {
        //NOOP
    }

    /**
     * clear disposes every held subscription but leaves the container usable, so bindEvents can
     * add new ones afterwards. The subjects are not completed.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * Six result types produce actions and all other results produce none. Both
     * ExitDialogResult.Confirmed and BackClickResult.Handled yield ConfirmDelete. Because states
     * is shared, a late subscriber to effects sees only results emitted after it subscribes.
     */
    private fun mapOutcomes(outcomes: Observable<PlaylistResult>): Observable<PlaylistAction> {
        return Observable.mergeArray(
            outcomes.ofType(PlaylistResult.GetTelraTorResult.Loading::class.java).flatMap(::mapSuccessToNothing),
            outcomes.ofType(PlaylistResult.BackClickResult.Handled::class.java).flatMap(::mapFailureToNothing),
            outcomes.ofType(PlaylistResult.ExitDialogResult.Confirmed::class.java).flatMap(::mapRetryToNothing),
            outcomes.ofType(PlaylistResult.DeletePlaylistResult.Cancelled::class.java).flatMap(::mapRenameToSuccess),
            outcomes.ofType(PlaylistResult.DeletePlaylistResult.Deleted::class.java).flatMap(::mapRenameToFailure),
            outcomes.ofType(PlaylistResult.RenamePlaylistResult.Started::class.java).flatMap(::mapAddTrackToNothing)
        )
    }

    private fun mapAddTrackToNothing(result: PlaylistResult.RenamePlaylistResult.Started) = Observable.just(
        PlaylistAction.ConfirmShare
    )

    private fun mapRenameToFailure(result: PlaylistResult.DeletePlaylistResult.Deleted) = Observable.just(
        PlaylistAction.ConfirmRename
    )

    private fun mapRenameToSuccess(result: PlaylistResult.DeletePlaylistResult.Cancelled) = Observable.just(
        PlaylistAction.DismissRename
    )

    private fun mapRetryToNothing(result: PlaylistResult.ExitDialogResult.Confirmed) = Observable.just(
        PlaylistAction.ConfirmDelete
    )

    private fun mapFailureToNothing(result: PlaylistResult.BackClickResult.Handled) = Observable.just(
        PlaylistAction.ConfirmDelete
    )

    private fun mapSuccessToNothing(result: PlaylistResult.GetTelraTorResult.Loading) = Observable.just(
        PlaylistAction.ConfirmExit
    )

    /**
     * Several bindEvents subscriptions can call this from different io threads, and a Subject must
     * not receive onNext concurrently; the lock serialises those calls. Tracking runs after the
     * event has been pushed.
     */
    private fun applyUserIntentSideEffects(userIntent: PlaylistEvent) {
        synchronized(actionSubject) {
            actionSubject.onNext(userIntent)
        }
        screenTracker.trackEvent(userIntent)
    }

    private fun logUserIntent(userIntent: PlaylistEvent) {
        Timber.d("USER:: $userIntent")
    }
}
