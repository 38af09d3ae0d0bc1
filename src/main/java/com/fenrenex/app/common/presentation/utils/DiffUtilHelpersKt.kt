package com.fenrenex.app.common.presentation.utils

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.Flowable

/**
 * Compare two lists and calculate [DiffUtil.DiffResult] on subscription and return it using observables
 *
 * @param diffCallback
 * @return result of diff calculation
 */
fun calculateDiffAsync(diffCallback: DiffUtil.Callback): Flowable<DiffUtil.DiffResult> {
    // defer runs the diff only on subscription, so subscribeOn decides which thread does the work.
    return Flowable.defer { Flowable.just(DiffUtil.calculateDiff(diffCallback)) }
}

/**
 * Scrolls only when the first insert sits at the first visible position, so items inserted there
 * come into view.
 */
fun LinearLayoutManager.scrollToFirstInsertIfWasVisible(updateCallback: UpdateCallback) {
    val indexOfFirstInsert = updateCallback.indexOfFirstInsert
    if (findFirstVisibleItemPosition() == indexOfFirstInsert) {
        scrollToPosition(indexOfFirstInsert)
    }
}
