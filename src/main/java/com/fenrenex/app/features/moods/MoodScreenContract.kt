/*
 * Declares the types passed around the moods screen: incoming UI events, results for loading,
 * data, in-app messages and errors, a State snapshot to render, and one-off triggers. None of
 * these types holds logic.
 */
package com.fenrenex.app.features.moods

import com.fenrenex.app.features.moods.domain.data.model.MoodPlaylistRaw
import com.fenrenex.app.features.moods.domain.data.model.MoodRaw
import com.fenrenex.app.features.moods.presentation.MoodsWithImages

interface MoodScreenContract {
    /**
     * Every field has a default, so State() means not loading, online and no moods; loading of the
     * mood list and of a mood's playlist are tracked by separate flags.
     */
    data class State(
        val isLoadingMoods: Boolean = false,
        val isLoadingMoodPlaylist: Boolean = false,
        val noInternet: Boolean = false,
        val moods: MoodsWithImages = MoodsWithImages(emptyList(), emptyMap(), mutableMapOf())
    )
    
    sealed class Result {
        sealed class MoodsResult: Result() {
            object Loading: Result()
            data class Data(val moods: MoodsWithImages) : MoodsResult()
        }
        sealed class MoodPlaylistResult: Result() {
            object Loading: MoodPlaylistResult()
            /**
             * Pairs the chosen mood with its fetched playlist.
             */
            data class Data(val mood: MoodRaw, val playlist: MoodPlaylistRaw) : MoodPlaylistResult()
        }
        object InAppMessageSaved : Result()
        object InAppMessageTimed : Result()
        /**
         * Errors are split into network and unknown results, each keeping the original throwable.
         */
        data class UnknownError(val error: Throwable) : Result()
        data class NetworkError(val error: Throwable) : Result()
    }

    sealed class UiEvent {
        object ViewBecameVisible : UiEvent()
        object InAppMessageShown : UiEvent()
        object InAppMessageClosed : UiEvent()
        object RetryClicked : UiEvent()
        data class MoodSelected(val mood: MoodRaw) : UiEvent()
    }
    
    sealed class Trigger {
        object ShowGenericErrorToast : Trigger()
        object ShowInAppOnBoardingMessage : Trigger()
        data class PlayMood(
            val moodId: Int,
            val moodName: String,
            val moodPlaylist: MoodPlaylistRaw
            ) : Trigger()
    }

    companion object {
        /**
         * Same value as State() with all defaults.
         */
        val initialState = State()
    }
}
