/*
 * Keeps one fragment per tab id and switches which one is shown in R.id.fragmentContainer, so that
 * one tab is visible at a time. addOrRestoreFragment registers each tab hidden, reusing a fragment
 * the FragmentManager already holds under that tab's tag. A fragment is added to the container
 * only the first time it is shown. position records the tab currently shown so the next
 * showFragment can hide it. Every transaction commits allowing state loss.
 */
package com.fenrenex.app.features.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenrenex.app.R

class TabFragmentManager(private val fragmentManager: FragmentManager) {

    private val fragments: MutableMap<Int, Fragment> = mutableMapOf()
    /**
     * This starts at 0, so the first showFragment hides tab 0 if it is registered.
     */
    private var position = 0

    fun addOrRestoreFragment(id: Int, createFragment: () -> Fragment) {
        fragmentManager.findFragmentByTag(getFragmentTag(id))?.let {
            fragments[id] = it
        } ?: run {
            fragments[id] = createFragment()
        }
        // Keeps a restored fragment from staying visible next to the current tab.
        hideFragment(id)
    }

    fun replaceFragment(id: Int, createFragment: () -> Fragment) {
        if (!fragments.containsKey(id)) {
            throw IllegalArgumentException("No fragment found for position: $id")
        }
        val oldFragment = fragments[id]
        fragments[id] = createFragment()
        hideFragment(id)
        // The old fragment is removed only after its replacement is stored and hidden, and the
        // earlier check guarantees it exists.
        removeFragmentIfAdded(oldFragment!!)
    }

    fun findFragmentByTag(id: Int): Fragment? {
        return fragmentManager.findFragmentByTag(getFragmentTag(id))
    }

    fun showFragment(id: Int) {
        // When id equals position, the tab is hidden here and shown again in the transaction
        // below.
        hideFragment(position)
        position = id
        if (!fragments.containsKey(id)) {
            throw IllegalArgumentException("No fragment found for position: $id")
        }
        fragmentManager.beginTransaction().apply {
            if (!fragments[id]!!.isAdded) {
                add(R.id.fragmentContainer, fragments[id]!!, getFragmentTag(id))
            }
            show(fragments[id]!!)
            fragments[id]!!.userVisibleHint = true
            commitAllowingStateLoss()
        }
        // Runs the queued transactions now, so isAdded and isVisible are up to date when this
        // returns.
        executeTransactionSynchronously()
    }

    private fun executeTransactionSynchronously() {
        fragmentManager.executePendingTransactions()
    }

    private fun hideFragment(id: Int) {
        if (!fragments.containsKey(id)) {
            return
        }
        fragmentManager.beginTransaction().apply {
            hide(fragments[id]!!)
            fragments[id]!!.userVisibleHint = false
            commitAllowingStateLoss()
        }
    }

    fun removeInvisibleFragments() {
        fragments
            .values
            .filter { !it.isVisible }
            .forEach {
                removeFragmentIfAdded(it)
            }
    }

    private fun removeFragmentIfAdded(fragment: Fragment) {
        if (fragment.isAdded) {
            fragmentManager.beginTransaction().apply {
                remove(fragment)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * For example, id 2 gives "tab-fragment-2", which lets fragments be found again after
     * recreation.
     */
    private fun getFragmentTag(id: Int) = "tab-fragment-$id"
}
