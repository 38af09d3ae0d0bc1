/*
 * Extensions that turn an Interpreters into comma-separated performer text; appendWithSeparator
 * joins the pieces and adds the separator only when both sides are non-empty.
 */
@file:JvmName("InterpretersKt")

package com.fenrenex.app.common.data.model.recordings

val Interpreters.ensemblesDescription: String?
    get() = ensembles?.takeIf { it.isNotEmpty() }?.filter { it.description != null }?.joinToString(separator = ", ") { it.description!! }

val Interpreters.soloistsDescription: String?
    get() = soloists?.takeIf { it.isNotEmpty() }?.filter { it.description != null }?.joinToString(separator = ", ") { it.description!! }

val Interpreters.conductorAndEnsemblesOrSoloists: String?
    get() = conductorAndEnsembles ?: soloistsDescription

/**
 * With conductor "A" and ensembles "B" and "C", this gives "A, B, C"; with no conductor, it falls
 * back to ensemblesDescription, which may be null.
 */
val Interpreters.conductorAndEnsembles: String?
    get() = conductor?.let {
        (it.description ?: "").appendWithSeparator(ensemblesDescription ?: "", ", ")
    } ?: ensemblesDescription

val Interpreters.interpreters: String
    get() {
        return (conductorAndEnsembles ?: "").appendWithSeparator(
            soloists?.mapNotNull { it.description }?.joinToString(", ") ?: "", ", "
        )
    }

fun String.appendWithSeparator(suffix: String?, separator: String): String {
    val suffixString = suffix ?: ""
    val spacer = if (this.isNotEmpty() && suffixString.isNotEmpty()) separator else ""
    return this + spacer + suffixString
}
