/*
 * Marker type for JSON entities resolved by their "kind" field.
 */
package com.fenrenex.app.features.search.data

interface PolymorphicJsonEntity
