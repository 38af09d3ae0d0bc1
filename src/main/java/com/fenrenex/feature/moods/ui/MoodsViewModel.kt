/*
 * Turns a stream of screen events into LiveData state and one-off effects. bindUiEvents builds one
 * shared stream of results from three sources: loads triggered by events, the initial moods load,
 * and a delayed onboarding check. It folds that stream through reducer into state and maps some
 * results to effects. Every subscription is added to disposables, so clearDisposables stops all of
 * them. Nothing is loaded until bindUiEvents has been called.
 */
package com.fenrenex.feature.moods.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.moods2.MoodPlaylistRepository
import app.moods2.MoodSelectorAnalytics
import app.moods2.MoodsRepository
import com.fenrenex.app.common.data.prefs.PreferencesManager

class MoodsViewModel internal constructor(
    private val getMoodsUseCase: MoodsRepository,
    private val getMoodPlaylistUseCase: MoodPlaylistRepository,
    private val schedulerProvider: BaseSchedulerProvider,
    private val preferencesManager: PreferencesManager,
    private val trackMoodsScreenUseCase: MoodSelectorAnalytics
) {

    private val disposables = CompositeDisposable()

    private val mutableState = MutableLiveData(MoodsContract.getInitialState())
    val state: LiveData<MoodsContract.State> = mutableState

    /**
     * Has no initial value, so observers receive nothing until the first effect is set.
     */
    private val mutableEffects = MutableLiveData<MoodsContract.Effect>()
    val effects: LiveData<MoodsContract.Effect> = mutableEffects

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Copies the previous state with the flags each result implies. For example, MoodsLoading
     * followed by NetworkError gives isLoadingMoods true, then false with noInternet true. A later
     * MoodsResult.Data clears noInternet again.
     */
    private fun reducer(): (MoodsContract.State, MoodsContract.Result) -> MoodsContract.State = { previous, result ->
        when (result) {
            is MoodsContract.Result.MoodPlaylistResult.MoodPlaylistLoading -> previous.copy(isLoadingMoodPlaylist = true)
            is MoodsContract.Result.MoodsResult.MoodsLoading -> previous.copy(isLoadingMoods = true)
            is MoodsContract.Result.MoodsResult.Data -> previous.copy(isLoadingMoods = false, noInternet = false, moods = result.moods)
            is MoodsContract.Result.MoodPlaylistResult.Data -> previous.copy(isLoadingMoodPlaylist = false)
            is MoodsContract.Result.NetworkError -> previous.copy(isLoadingMoods = false, isLoadingMoodPlaylist = false, noInternet = true)
            is MoodsContract.Result.UnknownError -> previous.copy(isLoadingMoods = false, isLoadingMoodPlaylist = false)
            is MoodsContract.Result.OnboardingDelayElapsed -> previous
            MoodsContract.Result.Idle -> previous
        }
    }

    /**
     * uiEvents is subscribed once for analytics and once per ofType branch, so a cold source runs
     * separately for each subscriber.
     */
    fun bindUiEvents(uiEvents: Observable<MoodsContract.UiEvent>) {
        disposables.add(
            uiEvents.subscribe { trackMoodsScreenUseCase.trackEvent(it) }
        )

        val showOnboardingOnEventObs = uiEvents
            .ofType(MoodsContract.UiEvent.OnboardingConfirmed::class.java)
            .switchMap { showOnboarding() }

        // With switchMap, selecting a second mood before the first playlist arrives drops the
        // first load, so only the latest selection can produce PlayMood.
        val moodClicksObs = uiEvents
            .ofType(MoodsContract.UiEvent.MoodSelected::class.java)
            .switchMap { getMoodPlaylistUseCase.loadMoodPlaylist(it.mood) }

        val refreshObs = uiEvents
            .ofType(MoodsContract.UiEvent.Refresh::class.java)
            .switchMap { getMoodsUseCase.getMoods() }

        // Compile all events that can produce result changing state
        val events = Observable.merge(
            showOnboardingOnEventObs,
            moodClicksObs,
            refreshObs
        )

        // share lets the state stream and the onboarding delay use a single moods load instead of
        // two.
        val moodsOnStart = getMoodsUseCase.getMoods()
            .share()

        // Each Data result restarts the 2000 ms timer, so only the last Data result within that
        // window can trigger onboarding.
        val onboardingDelayObs = moodsOnStart
            .ofType(MoodsContract.Result.MoodsResult.Data::class.java)
            .switchMap { createOnboardingDelay() }

        // publish gives the reducer subscriber and the effects subscriber one common upstream.
        // Nothing is emitted until it is connected.
        val resultChanges = Observable.merge(events, Observable.merge(moodsOnStart, onboardingDelayObs))
            .compose(schedulerProvider.applyDefaultSchedulers())
            .publish()
        val initialState = MoodsContract.getInitialState()

        // The reducer takes previous state as an argument to produce a new state
        // in combination with result changes.
        disposables.add(
            resultChanges
                .scan(initialState, reducer())
                .distinctUntilChanged()
                .subscribe { mutableState.value = it }
        )

        // Only playlist data, an elapsed onboarding delay and unknown errors become effects. Every
        // other result returns null and is skipped by let.
        disposables.add(
            resultChanges
                .subscribe { result ->
                    when (result) {
                        is MoodsContract.Result.MoodPlaylistResult.Data -> MoodsContract.Effect.PlayMood(
                            result.mood.id,
                            result.mood.name,
                            result.playlist
                        )
                        is MoodsContract.Result.OnboardingDelayElapsed -> MoodsContract.Effect.ShowOnboarding
                        is MoodsContract.Result.UnknownError -> MoodsContract.Effect.ShowError
                        else -> null
                    }?.let {
                        mutableEffects.value = it
                    }
                }
        )

        // autoConnect(0) connects at once and stores the connection in disposables, so
        // clearDisposables also tears down the upstream. It comes after both subscribers so that
        // neither misses early results.
        resultChanges.autoConnect(0) { disposables.add(it) }
    }

    /**
     * The preference is read only when the timer fires. If onboarding was confirmed during the
     * 2000 ms wait, the filter drops the value and nothing is emitted.
     */
    private fun createOnboardingDelay(): Observable<MoodsContract.Result> =
        Observable
            .timer(2000L, TimeUnit.MILLISECONDS)
            .filter {
                !preferencesManager.isInAppOnboardingAlreadyShownForMood()
            }
            .map<MoodsContract.Result> {
                MoodsContract.Result.OnboardingDelayElapsed
            }

    /**
     * The flag is written each time this is subscribed. It then maps to Idle so the merged stream
     * still receives a Result.
     */
    private fun showOnboarding(): Observable<MoodsContract.Result> = Observable.fromCallable {
        preferencesManager.setInAppOnboardingAlreadyShownForMood(true)
    }.map<MoodsContract.Result> {
        MoodsContract.Result.Idle
    }
}
