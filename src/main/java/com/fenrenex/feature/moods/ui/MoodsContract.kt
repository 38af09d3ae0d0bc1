/*
 * Defines the moods screen's state, one-off effects, user events and the intermediate results that
 * the view model works with. Each Result is reduced into a new State, and some Results also become
 * Effects. The state starts with no loading flags set and an empty set of moods.
 */
package com.fenrenex.feature.moods.ui

import com.fenrenex.feature.moods.domain.model.MoodsWithImages
import com.fenrenex.models.api.ApiMood
import com.fenrenex.models.api.ApiMoodPlaylist

interface MoodsContract {

    data class State(
        val isLoadingMoods: Boolean = false,
        val isLoadingMoodPlaylist: Boolean = false,
        val noInternet: Boolean = false,
        val moods: MoodsWithImages = MoodsWithImages(listOf(), mapOf(), LinkedHashMap())
    )

    sealed class Effect {
        data class PlayMood(val moodId: Int, val moodName: String, val moodPlaylist: ApiMoodPlaylist) : Effect()
        object ShowOnboarding : Effect()
        object ShowError : Effect()
    }

    sealed class UiEvent {
        object Refresh : UiEvent()
        object Close : UiEvent()
        data class MoodSelected(val mood: ApiMood) : UiEvent()
        object OnboardingConfirmed : UiEvent()
        object Dismissed : UiEvent()
    }

    sealed class Result {
        sealed class MoodsResult : Result() {
            // Extends Result directly, not MoodsResult
            object MoodsLoading : Result()
            data class Data(val moods: MoodsWithImages) : MoodsResult()
        }

        sealed class MoodPlaylistResult : Result() {
            object MoodPlaylistLoading : MoodPlaylistResult()
            data class Data(val mood: ApiMood, val playlist: ApiMoodPlaylist) : MoodPlaylistResult()
        }

        data class NetworkError(val error: Throwable) : Result()
        data class UnknownError(val error: Throwable) : Result()
        /**
         * Leaves state unchanged and only leads to the ShowOnboarding effect.
         */
        object OnboardingDelayElapsed : Result()
        /**
         * Leaves state unchanged; it is emitted after the onboarding flag has been stored.
         */
        object Idle : Result()
    }

    companion object {
        /**
         * The same instance is returned on every call, which is fine because State is only changed
         * through copy().
         */
        private val initialState: State = State()

        fun getInitialState(): State {
            return initialState
        }
    }
}
