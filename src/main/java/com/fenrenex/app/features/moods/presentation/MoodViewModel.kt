/*
 * Turns a stream of mood-screen UI events into screen state and one-off triggers, both exposed as
 * LiveData. bind merges results from the moods loader, the playlist loader and the
 * onboarding-message timer. It feeds them to two subscribers: a scan through reduce that builds
 * State, and a mapper that posts Trigger values. Every subscription goes into one
 * CompositeDisposable, so each bind must be paired with unBind.
 */
package com.fenrenex.app.features.moods.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.moods.MoodScreenContract
import com.fenrenex.app.features.moods.MoodScreenContract.Result.InAppMessageSaved
import com.fenrenex.app.features.moods.MoodScreenContract.Result.InAppMessageTimed
import com.fenrenex.app.features.moods.MoodScreenContract.Result.MoodPlaylistResult
import com.fenrenex.app.features.moods.MoodScreenContract.Result.MoodsResult
import com.fenrenex.app.features.moods.MoodScreenContract.Result.NetworkError
import com.fenrenex.app.features.moods.MoodScreenContract.Result.UnknownError
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.InAppMessageClosed
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.MoodSelected
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.RetryClicked
import com.fenrenex.app.features.moods.domain.GetMoodPlaylist
import com.fenrenex.app.features.moods.domain.GetMoods
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MoodViewModel @Inject constructor(
    val getMoods: GetMoods,
    val getMoodPlaylist: GetMoodPlaylist,
    val schedulerProvider: BaseSchedulerProvider,
    val preferencesManager: PreferencesManager,
    val trackMoodsScreen: TrackMoodsScreen
) {

    private val disposables = CompositeDisposable()

    /**
     * Starts at initialState so observers get a value before bind runs; after that, only the scan
     * in bind writes it.
     */
    private val _states = MutableLiveData<MoodScreenContract.State>(MoodScreenContract.initialState)
    val states: LiveData<MoodScreenContract.State> = _states

    private val _triggers = MutableLiveData<MoodScreenContract.Trigger>()
    val triggers: LiveData<MoodScreenContract.Trigger> = _triggers

    fun bind(uiEvents: Observable<MoodScreenContract.UiEvent>) {

        // Each UI event, whatever its type, is sent to analytics independently of the result
        // streams.
        uiEvents.subscribe { uiEvent ->
            trackMoodsScreen.invoke(uiEvent)
        }.let { disposables.add(it) }

        // switchMap drops an unfinished load when Retry is clicked again, so only the latest retry
        // feeds state.
        val handleMoodsRetryClick = uiEvents.ofType<RetryClicked>()
            .switchMap { getMoods() }

        // share lets the merged results and the onboarding branch below use one upstream
        // subscription instead of running the load twice.
        val handleMoodsData = getMoods().share()

        val handleInAppOnboardingClose = uiEvents.ofType<InAppMessageClosed>()
            .switchMap { setInAppOnboarding() }

        // Only data from the initial load starts the onboarding timer; data after a retry comes
        // through handleMoodsRetryClick and does not.
        val handleInAppOnboardingOpen = handleMoodsData
            .ofType<MoodsResult.Data>()
            .switchMap { maybeShowOnboardingMessage() }

        val handleMoodPlaylistClick = uiEvents.ofType<MoodSelected>()
            .switchMap { getMoodPlaylist(moodUuid = it.mood) }


        // publish lets the state scan and the trigger mapper share one subscription to every
        // source. autoConnect(0) connects right after the apply block has attached both
        // subscribers, so no early result is missed, and it stores the connection for unBind.
        Observable
            .mergeArray(
                handleInAppOnboardingClose,
                handleMoodPlaylistClick,
                handleMoodsRetryClick
            )
            .mergeWith(
                Observable.mergeArray(
                    handleMoodsData,
                    handleInAppOnboardingOpen
                )
            )
            .compose(schedulerProvider.applyDefaultSchedulers())
            .publish()
            .apply {

                // scan emits initialState first and then one state per result;
                // distinctUntilChanged skips results that leave the state equal, such as
                // InAppMessageSaved.
                scan(
                    MoodScreenContract.initialState,
                    BiFunction(::reduce)
                )
                    .distinctUntilChanged()
                    .subscribe { _states.value = it }
                    .let { disposables += it }

                // Results with no matching trigger, such as loading results or NetworkError, post
                // nothing; NetworkError shows only through state.
                subscribe { result ->
                    val trigger: MoodScreenContract.Trigger? =
                        when (result) {
                            is MoodPlaylistResult.Data ->
                                MoodScreenContract.Trigger.PlayMood(
                                    moodId = result.mood.id,
                                    moodName = result.mood.name,
                                    playlist = result.playlist
                                )

                            is InAppMessageTimed ->
                                MoodScreenContract.Trigger.ShowInAppOnBoardingMessage

                            is UnknownError ->
                                MoodScreenContract.Trigger.ShowGenericErrorToast

                            else -> null
                        }
                    trigger?.let { _triggers.value = it }
                }
                    .let { disposables += it }
            }
            .autoConnect(0) { disposables.add(it) }
    }

    /**
     * clear disposes every subscription but keeps the container usable, so bind can run again.
     */
    fun unBind() {
        disposables.clear()
    }

    /**
     * Loading results set their flag, and Data or any error clears it. Example:
     * MoodsResult.Loading then NetworkError gives isMoodsLoading true, then false with
     * hasNetworkError true; a later MoodsResult.Data clears the error. UnknownError leaves
     * hasNetworkError unchanged.
     */
    private fun reduce(
        previousState: MoodScreenContract.State,
        result: MoodScreenContract.Result
    ): MoodScreenContract.State = when (result) {
        is MoodPlaylistResult.Loading -> previousState.copy(isPlaylistLoading = true)
        is MoodsResult.Loading -> previousState.copy(isMoodsLoading = true)
        is MoodsResult.Data -> previousState.copy(
            isMoodsLoading = false,
            hasNetworkError = false,
            moods = result.moods
        )
        is MoodPlaylistResult.Data -> previousState.copy(isPlaylistLoading = false)
        is NetworkError -> previousState.copy(
            isMoodsLoading = false,
            isPlaylistLoading = false,
            hasNetworkError = true
        )
        is UnknownError -> previousState.copy(
            isMoodsLoading = false,
            isPlaylistLoading = false
        )
        InAppMessageSaved, is InAppMessageTimed -> previousState
    }

    /**
     * The preference write runs at subscription, and its return value is replaced by
     * InAppMessageSaved.
     */
    private fun setInAppOnboarding(): Observable<MoodScreenContract.Result> {
        return Observable
            .fromCallable { preferencesManager.setInAppOnboardingAlreadyShownForMood() }
            .map { InAppMessageSaved }
    }

    /**
     * The preference is read after the 2000 ms delay, not at the start, so a close saved during
     * the wait suppresses the message; the stream then completes without a result.
     */
    private fun maybeShowOnboardingMessage(): Observable<MoodScreenContract.Result> {
        return Observable
            .timer(2000L, TimeUnit.MILLISECONDS)
            .filter { !preferencesManager.isInAppOnboardingAlreadyShownForMood() }
            .map { InAppMessageTimed }
    }
}
