/*
 * Builds one comma-separated line of participant names. Entries sharing an id are merged, their
 * occurrences summed and their best-ranked role kept, and the most frequent names are listed
 * first.
 */
@file:JvmName("ParticipantKt")

package com.fenrenex.models.domain

fun List<Participant>.getOneLineSummary() =
    filter { it.type in Participant.KNOWN_TYPES }
        .map { participant ->
            val numOccurrences = filter { it.type in Participant.KNOWN_TYPES && it.id == participant.id }.sumBy { it.numOccurrences }
            val bestParticipantVersion: Participant =
                filter { it.type in Participant.KNOWN_TYPES }
                    .filter { it.id == participant.id }
                    .sortedBy { it.orderNumber }
                    .first()

            // Keeps this entry's names but takes the best-ranked type and the summed count; for
            // example, soloist 2 plus conductor 1 gives 3. distinctBy then keeps the first copy
            // per id.
            participant.copy(type = bestParticipantVersion.type, numOccurrences = numOccurrences)
        }
        .distinctBy { it.id }
        .sortedWith(
            Comparator { left, right ->
                val occurrenceNumberCmp = -left.numOccurrences.compareTo(right.numOccurrences)

                if (occurrenceNumberCmp == 0) {
                    left.orderNumber.compareTo(right.orderNumber)
                } else {
                    occurrenceNumberCmp
                }
            }
        )
        .map { (it.surname ?: it.forename ?: it.name) }
        .joinToString(", ")
