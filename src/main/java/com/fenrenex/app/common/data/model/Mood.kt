/*
 * Lists the moods the app shows, pairing each one's display order with the API identifier used to
 * match MoodRaw values.
 */
package com.fenrenex.app.common.data.model

import com.fenrenex.app.features.moods.domain.data.model.MoodRaw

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
        /**
         * Checks whether any entry shares the raw mood's systemIdentifier.
         */
        fun shouldBeDisplayed(apiMood: MoodRaw): Boolean {
            return values().map { it.systemIdentifier }
                .contains(apiMood.systemIdentifier)
        }

        /**
         * Identifier 14 gives Festive's index 1; an unmatched identifier makes first throw, so
         * check shouldBeDisplayed beforehand.
         */
        fun getOrderingIndex(apiMood: MoodRaw): Int {
            return values().first { apiMood.systemIdentifier == it.systemIdentifier }.index
        }
    }
}
