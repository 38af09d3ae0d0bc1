/*
 * Shares the newest about content between fragments of one activity, replaying it to each new
 * subscriber.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AboutModel : ViewModel() {
    /**
     * Starts empty, so subscribers get nothing until update is first called.
     */
    private val _aboutContent = BehaviorSubject.create<AboutContent>()
    val aboutContent: Observable<AboutContent> = _aboutContent

    fun update(aboutContent: AboutContent) {
        _aboutContent.onNext(aboutContent)
    }
}
