/*
 * Shares the latest GchContent among observers of this ViewModel. A new subscriber gets the
 * current value at once, which is an empty GchContent() until update is first called.
 */
package com.fenrenex.app.features.main

import androidx.lifecycle.ViewModel
import com.fenrenex.app.features.gch.presentation.GchContent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class GchModel : ViewModel() {

    private val _gchContent: BehaviorSubject<GchContent> = BehaviorSubject.createDefault(GchContent())
    val gchContent: Observable<GchContent> = _gchContent

    fun update(gchContent: GchContent) {
        _gchContent.onNext(gchContent)
    }

}
