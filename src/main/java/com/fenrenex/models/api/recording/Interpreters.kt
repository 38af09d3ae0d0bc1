/*
 * Shared contract exposing a conductor, ensembles and soloists, each nullable.
 */
package com.fenrenex.models.api.recording

interface Interpreters {
    val conductor: ApiConductor?
    val ensembles: List<ApiRecordingEnsemble>?
    val soloists: List<ApiSoloist>?
}
