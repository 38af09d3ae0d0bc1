/*
 * Maps the lowercase strings the web app sends onto a fixed set of category constants, each
 * holding its string in value; an unknown string is rejected with an IOException.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import java.io.IOException

enum class Category(val value: String) {
    Composers("composers"),
    Conductors("conductors"),
    Soloists("soloists"),
    Ensembles("ensembles"),
    Contemporary("contemporary"),
    /**
     * The constant name differs from its value "20th_century".
     */
    TwentyThCentury("20th_century"),
    Romantic("romantic"),
    Classical("classical"),
    Baroque("baroque"),
    Renaissance("renaissance"),
    MedievalMusic("medieval_music"),
    Opera("opera"),
    Orchestral("orchestral"),
    Concertos("concertos"),
    Chambers("chambers"),
    Keyboard("keyboard"),
    SacredVocal("sacred_vocal"),
    SecularVocal("secular_vocal"),
    Piano("piano"),
    Violin("violin"),
    Violoncello("violoncello"),
    Clarinet("clarinet"),
    Horn("horn"),
    Guitar("guitar"),
    Electronics("electronics")
    ;

    companion object {
        /**
         * This is a case-sensitive linear search: "piano" gives Piano, while "Piano" or null
         * throws.
         */
        fun fromValue(value: String?): Category = values().find { it.value == value }
            ?: throw IOException("No category for value $value exists.")
    }
}
