package com.fenrenex.app.common

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrenex.app.common.presentation.utils.UpdateCallback

import io.reactivex.Flowable

fun calculateDiffAsync(diffCallback: DiffUtil.Callback): Flowable<DiffUtil.DiffResult> {
    // Deferring delays the diff until subscription, so it runs on the subscribing scheduler and
    // not on the caller's thread.
    return Flowable.defer {
        Flowable.just(DiffUtil.calculateDiff(diffCallback))
    }
}

/**
 * This method scrolls to the first insert if the first inserted item in adapter was visible before
 * the update.
 */
fun LinearLayoutManager.scrollToFirstInsertIfWasVisible(updateCallback: UpdateCallback) {
    val firstInsertPosition = updateCallback.indexOfFirstInsert

    // Only scrolls when the insert position was the first visible row.
    if (this.findFirstVisibleItemPosition() == firstInsertPosition) {
        scrollToPosition(firstInsertPosition)
    }
}
