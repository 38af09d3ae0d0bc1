/*
 * Enables disposables += subscription, which adds the Disposable to the CompositeDisposable.
 */
package com.fenrenex.app.core.utils.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    this.add(disposable)
}
