/*
 * Immutable description of one ad: its id, audio source, length, display texts, link and image.
 */
package app.playback

import java.time.Duration

data class Ad(

    val id: String,
    val audioUri: String,
    val duration: Duration,
    val title: String,
    val subtitle: String,
    val description: String,
    val link: String,
    val imageUrl: String

) {

    companion object

}
