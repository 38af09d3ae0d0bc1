/*
 * Holds a repository in a private field and exposes no members.
 */
package app.playlists.di

import app.playlists.TelraTorRepository

internal class PlaylistRepositoryHolder(private val repository: TelraTorRepository)
