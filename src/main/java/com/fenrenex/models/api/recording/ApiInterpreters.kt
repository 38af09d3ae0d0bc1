/*
 * Extension functions that turn an Interpreters' conductor, ensembles and soloists into
 * comma-separated display strings, with appendWithSeparator adding the separator only when both
 * sides are non-empty.
 */
package com.fenrenex.models.api.recording

fun String.appendWithSeparator(subStr: String?, separator: String): String {
    val subStr = subStr ?: ""
    // Example: "A" with "" gives "A", and "A" with "B" gives "A, B"; a null subStr counts as
    // empty.
    val separator = if (this.isEmpty() || subStr.isEmpty()) "" else separator
    return this + separator + subStr
}

fun Interpreters.getConductorAndEnsembles(): String? {
    val conductorString = conductor?.description
    val ensemblesString = getEnsemblesDescription()
    // Without a conductor the result is the ensembles string, which may be null; with a conductor
    // it is never null.
    if (this.conductor == null) return ensemblesString
    return (conductorString ?: "").appendWithSeparator(ensemblesString ?: "", ", ")
}

fun Interpreters.getConductorAndEnsemblesOrSoloists(): String? {
    return getConductorAndEnsembles() ?: getSoloistsDescription()
}

fun Interpreters.getEnsemblesDescription(): String? {
    return if (ensembles.orEmpty().isNotEmpty()) {
        ensembles?.mapNotNull { it.description }?.joinToString(", ")
    } else {
        null
    }
}

fun Interpreters.getInterpreters(): String {
    val conductorString = getConductorAndEnsembles() ?: ""
    val soloistsString = soloists?.mapNotNull { it.description }?.joinToString(", ") ?: ""
    return conductorString.appendWithSeparator(soloistsString, ", ")
}

fun Interpreters.getSoloistsDescription(): String? {
    return if (soloists.orEmpty().isNotEmpty()) {
        soloists!!.mapNotNull { it.description }.joinToString(", ")
    } else {
        null
    }
}
