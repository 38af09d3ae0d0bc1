/*
 * Ensemble record that holds just a function string and nothing else.
 */
package com.fenrenex.app.common.data.model.discover

data class EnsembleRaw(val function: String)
