/*
 * Calls onBecameVisible only when the fragment is both started and flagged visible to the user,
 * checking at whichever of the two events comes second, so subclasses can defer work until the
 * page is actually shown.
 */
package com.fenrenex.app.features

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    private var started = false
    private var visible = false

    override fun onStart() {
        super.onStart()
        started = true
        if (visible) onBecameVisible()
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visible = isVisibleToUser
        if (started && isVisibleToUser) onBecameVisible()
    }

    abstract fun onBecameVisible()
}
