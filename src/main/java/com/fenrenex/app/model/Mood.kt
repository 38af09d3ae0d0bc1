/*
 * Maps sixteen display moods to an ordering index and an API system identifier. The companion
 * helpers keep only ApiMood values with a known identifier and return each one's position for
 * sorting.
 */
package com.fenrenex.app.model

import com.fenrenex.app.model.response.ApiMood

enum class Mood(val index: Int, val systemIdentifier: Int) {
    Festive(1, 14),
    Passionate(2, 1),
    Powerful(3, 4),
    Exciting(4, 7),
    Nervous(5, 10),
    Angry(6, 3),
    Tragic(7, 12),
    Sad(8, 16),
    Melancholic(9, 19),
    Peaceful(10, 20),
    Relaxed(11, 18),
    Gentle(12, 15),
    Optimistic(13, 11),
    Happy(14, 9),
    Joyful(15, 5),
    Radiant(16, 2);

    companion object {

        fun shouldBeDisplayed(apiMood: ApiMood): Boolean {
            return Mood.values().map { it.systemIdentifier }.contains(apiMood.systemIdentifier)
        }

        fun getOrderingIndex(apiMood: ApiMood): Int {
            // first throws for an unknown identifier, so filter with shouldBeDisplayed beforehand.
            return Mood.values().first { it.systemIdentifier == apiMood.systemIdentifier }.index
        }
    }
}
