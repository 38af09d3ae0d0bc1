/*
 * Holds the latest ConcertsContent; update pushes it, and each new subscriber first gets the most
 * recent value, then every later one.
 */
package com.fenrenex.app.features.browse.category.presentation.page.concerts

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ConcertsModel : ViewModel() {
    private val _concertsContent = BehaviorSubject.create<ConcertsContent>()
    val concertsContent: Observable<ConcertsContent> = _concertsContent

    fun update(concertsContent: ConcertsContent) {
        _concertsContent.onNext(concertsContent)
    }
}
