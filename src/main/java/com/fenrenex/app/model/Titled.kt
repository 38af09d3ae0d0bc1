/*
 * Title fields shared by displayable items, with combinedTitle joining the title and the popular
 * title.
 */
package com.fenrenex.app.model

interface Titled {
    val title: String?
    val subtitle: String?
    val popularTitle: String?
    val structuralSubtitle: String?

    val combinedTitle: String
        get() {
            return if (!popularTitle.isNullOrEmpty()) {
                // For example, title "Sonata" and popularTitle "Moonlight" give Sonata
                // 'Moonlight'; a null title becomes an empty string.
                String.format("%1s '%2s'", title ?: "", popularTitle)
            } else {
                title ?: ""
            }
        }
}
