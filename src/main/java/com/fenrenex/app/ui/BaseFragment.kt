/*
 * Fires onBecameVisible only once the fragment is both started and marked visible to the user,
 * from whichever of onStart or setUserVisibleHint completes the pair.
 */
package com.fenrenex.app.ui

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    private var started: Boolean = false
    private var visible: Boolean = false

    override fun onStart() {
        super.onStart()
        started = true
        if (visible && started) {
            onBecameVisible()
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing started means a later onStart while the fragment is still marked visible fires
        // the callback again.
        started = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visible = isVisibleToUser
        if (started && visible) {
            onBecameVisible()
        }
    }

    abstract fun onBecameVisible()
}
