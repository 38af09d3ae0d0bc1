/*
 * Holds an album's id, title, image URL and participant list.
 */
package com.fenrenex.models.domain

data class Album(
    val id: String,
    val title: String,
    val imageUrl: String,
    val participants: List<Participant>
)
