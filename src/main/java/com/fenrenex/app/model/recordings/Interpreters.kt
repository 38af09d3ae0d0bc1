/*
 * Contract for recordings exposing an optional conductor, ensembles and soloists.
 */
package com.fenrenex.app.model.recordings

interface Interpreters {
    val conductor: Conductor?
    val ensembles: List<RecordingEnsemble>?
    val soloists: List<Soloist>?
}
