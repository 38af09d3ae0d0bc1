/*
 * Contract for anything performed by an optional conductor, ensembles and soloists.
 */
package com.fenrenex.app.common.data.model.recordings

interface Interpreters {
    val conductor: Conductor?
    val ensembles: List<RecordingEnsemble>?
    val soloists: List<Soloist>?
}
