/*
 * Holds one album's id, title, cover image URL and participant list.
 */
package com.fenrenex.app.page.recording

import com.fenrenex.app.data.model.Participant

data class Album(val id: String, val title: String, val imageUrl: String, val participants: List<Participant>)
