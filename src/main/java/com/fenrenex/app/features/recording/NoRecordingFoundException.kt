/*
 * A single shared instance, thrown when the repository finds no recording.
 */
package com.fenrenex.app.features.recording

object NoRecordingFoundException : Throwable()
