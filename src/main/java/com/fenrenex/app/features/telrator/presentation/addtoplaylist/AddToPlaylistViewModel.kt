/*
 * Presenter for adding a fixed track list to a playlist, built as a one-way loop. UI events pushed
 * in through bind go into uiEvents and are turned into Results. Those Results are merged with the
 * BelsaTix flyweight results and connectivity updates, folded by reduce() into State, and
 * published on states on the UI scheduler. A second subscription forwards both UI and data events
 * to the tracker. unBind clears every subscription, including the two made in init, so states stop
 * updating afterwards.
 */
package com.fenrenex.app.features.telrator.presentation.addtoplaylist

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTor
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTor
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweight
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract.Event
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract.Result
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract.State
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class AddToPlaylistViewModel @Inject constructor(
    getConnectivityUpdates: GetConnectivityUpdates,
    private val addTracksToTelraTor: AddTracksToTelraTor,
    private val createTelraTor: AddTelraTor,
    private val tracksToAdd: List<Track>,
    getBelsaTixFlyweight: GetBelsaTixFlyweight,
    private val tracker: AddToPlaylistScreenTracker,
    private val schedulerProvider: BaseSchedulerProvider
) {
    /**
     * A PublishSubject drops events sent while it has no subscriber; init subscribes before bind
     * can run.
     */
    private val uiEvents = PublishSubject.create<Event.UiEvent>()
    private val dataEvents = PublishSubject.create<Event>()
    /**
     * A BehaviorSubject replays the latest State to anyone who subscribes to states later.
     */
    private val _states = BehaviorSubject.create<State>()
    val states: Observable<State> = _states
    private val disposables = CompositeDisposable()

    init {
        // scan emits State.initial first, then one State per Result, and distinctUntilChanged
        // drops states equal to the previous one.
        disposables.add(Observable.merge(
            uiEvents.toResult(),
            getBelsaTixFlyweight(),
            getConnectivityUpdates().map { AddToPlaylistScreenContract.Result.ConnectionUpdateResult(it) }
        )
            .subscribeOn(schedulerProvider.io())
            .doOnNext { Timber.d("RESULT:: $it") }
            .scan(State.initial, reduce())
            .distinctUntilChanged()
            .doOnNext { Timber.d("STATE:: $it") }
            .observeOn(schedulerProvider.ui())
            .subscribe({
                _states.onNext(it)
            }, {
                Timber.e(it, "Unhandled exception in the main stream")
            }))

        // No scheduler is set here, so tracking runs on whichever thread emitted the event.
        disposables.add(Observable.merge(uiEvents, dataEvents).subscribe {
            tracker.track(it)
        })
    }

    /**
     * publish shares one upstream subscription among the three ofType branches. SelectedPlaylist
     * yields its SelectedPlaylistResult first, followed by the add-tracks results. PressedCreate
     * yields ShowDialogResult(true) and then ShowDialogResult(false) at once.
     */
    private fun Observable<Event.UiEvent>.toResult(): Observable<Result> {
        return this.publish { uiEvents ->
            Observable.merge<Result>(
                uiEvents.ofType(Event.UiEvent.SelectedPlaylist::class.java).flatMap { event ->
                    Observable.merge(
                        Observable.just<Result>(
                            AddToPlaylistScreenContract.Result.SelectedPlaylistResult(
                                event.playlist,
                                event.position
                            )
                        ),
                        addTracksToTelraTor(event.playlist, tracksToAdd)
                    )
                },
                uiEvents.ofType(Event.UiEvent.PressedCreate::class.java)
                    .flatMap { Observable.just<Result>(AddToPlaylistScreenContract.Result.ShowDialogResult(true), 
                                                     AddToPlaylistScreenContract.Result.ShowDialogResult(false)) },
                uiEvents.ofType(Event.UiEvent.CreatePlaylistDialogCreateClicked::class.java)
                    .flatMap { event ->
                        createNewPlaylist(event)
                    }
            )
        }
    }

    /**
     * Only a Created result pushes a PlaylistCreated data event for the tracker; every result is
     * still passed on unchanged.
     */
    private fun createNewPlaylist(event: Event.UiEvent.CreatePlaylistDialogCreateClicked): Observable<Result.CreatePlaylistResult> {
        return createTelraTor(event.playlistName, tracksToAdd)
            .flatMap { result ->
                if (result is Result.CreatePlaylistResult.Created) {
                    dataEvents.onNext(Event.DataEvent.PlaylistCreated(result.playlist.id)) 
                }
                Observable.just(result)
            }
    }

    /**
     * Incoming events are moved to the io scheduler before entering uiEvents.
     */
    fun bind(events: Observable<Event.UiEvent>) {
        disposables.add(events
            .observeOn(schedulerProvider.io())
            .doOnNext { Timber.d("USER:: $it") }
            .subscribe {
                uiEvents.onNext(it)
            })
    }

    fun unBind() {
        disposables.clear()
    }
}
