package app.radio

import app.playback.source.PlaybackSource

/** Loads the tracks of a radio started from an album, artist, composer, recording or genre. */
interface AlbumRadioSource : PlaybackSource

interface ArtistRadioSource : PlaybackSource

interface ComposerRadioSource : PlaybackSource

interface RecordingRadioSource : PlaybackSource

interface GenreRadioSource : PlaybackSource
