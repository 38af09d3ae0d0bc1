package com.fenrenex.app.common.data.model

interface Titled {
    val structuralSubtitle: String?
    val subtitle: String?
    val title: String?
    val popularTitle: String?

    /**
     * @return the title, followed by the popular title in quote marks if there is one.
     */
    val combinedTitle: String get() {
        // An empty popular title counts as absent. Example: title Foo and popular title Bar give
        // Foo 'Bar'.
        if (popularTitle.isNullOrEmpty()) {
            // No popular title, return component title, if present, otherwise empty string.
            return title ?: ""
        }

        // Otherwise return a combination of title and popular title
        return String.format("%1s '%2s'", title ?: "", popularTitle)
    }
}
