/*
 * Exposes a top hit's name, returned unchanged, as topHitName.
 */
package domain.search

val SearchResultTopHit.topHitName: String
    get() = name
