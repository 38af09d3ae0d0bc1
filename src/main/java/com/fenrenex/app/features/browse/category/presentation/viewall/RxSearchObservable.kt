/*
 * Turns a SearchView's text changes into an Observable<String> by pushing each new query text into
 * a PublishSubject, which is returned as the Observable.
 */
package com.fenrenex.app.features.browse.category.presentation.viewall

import androidx.appcompat.widget.SearchView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxSearchObservable {

    companion object {

        fun fromView(searchView: SearchView): Observable<String> {

            val subject = PublishSubject.create<String>()

            // This replaces any listener already on the view, and a submit is consumed without
            // emitting anything. Because PublishSubject does not replay, subscribers see only
            // changes made after they subscribe.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(text: String): Boolean {
                    subject.onNext(text)
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }
            })

            return subject
        }
    }
}
