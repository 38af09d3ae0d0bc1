/*
 * Turns an Interpreters' conductor, ensembles and soloists into comma-joined display text,
 * skipping null descriptions. The ensemble and soloist joins feed getConductorAndEnsembles, which
 * backs both the soloist fallback and getInterpreters, with appendWithSeparator doing every join.
 */
@file:JvmName("InterpretersKt")

package com.fenrenex.app.model.recordings

fun Interpreters.getEnsemblesDescription(): String? {
    // Null only for a null or empty list; if every description is null, the result is an empty
    // string instead.
    val ensemblesDescriptions = if(ensembles.isNullOrEmpty()) null else
        ensembles?.filter { it.description != null }?.joinToString(", ") { it.description!! }
    return ensemblesDescriptions
}

fun Interpreters.getSoloistsDescription(): String? {
    val soloistsDescriptions = if(soloists.isNullOrEmpty())
        null
    else
        soloists!!.filter { it.description != null }.joinToString(", ") {it.description!!}
    return soloistsDescriptions
}

fun Interpreters.getConductorAndEnsemblesOrSoloists(): String? {
    val conductorAndEnsemblesInterpreters = getConductorAndEnsembles()
    // Soloists are used only with no conductor and null or empty ensembles, because a present
    // conductor always yields a non-null string.
    return conductorAndEnsemblesInterpreters ?: getSoloistsDescription()
}

fun Interpreters.getConductorAndEnsembles(): String? {
    val conductorInterpreters = conductor?.description ?: ""
    return if(conductor != null) conductorInterpreters.appendWithSeparator(getEnsemblesDescription().orEmpty(), ", ") else getEnsemblesDescription()
}

fun Interpreters.getInterpreters(): String {
    val conductorAndEnsembles = getConductorAndEnsembles().orEmpty()
    // Never null: conductor "A", no ensembles and soloist "B" give "A, B".
    val soloists = soloists?.mapNotNull { it.description }?.joinToString(", ") ?: ""
    return conductorAndEnsembles.appendWithSeparator(soloists, ", ")
}

// The separator is only inserted when both parts are non-empty.
fun String.appendWithSeparator(suffix: String?, separator: String): String {
    val suffixText = suffix ?: ""
    val separatorText = if(this.isEmpty() || suffixText.isEmpty()) "" else separator
    return this + separatorText + suffixText
}
