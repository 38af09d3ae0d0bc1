/*
 * One fragment per tab position is kept in a map and tagged "tab-fragment-<position>", so a
 * fragment the FragmentManager already holds after recreation is reused rather than rebuilt.
 * addOrRestoreFragment must run for a position before showFragment or hideFragment, which
 * otherwise throw. Showing adds the fragment to the container only if it is not yet added. Each
 * show or hide commits its own transaction and sets the visibility hint to match.
 */
package com.fenrenex.app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.fenrenex.app.R

class TabFragmentManager(private val fragmentManager: FragmentManager) {

    private val fragments = mutableMapOf<Int, Fragment>()

    fun addOrRestoreFragment(position: Int, createFragment: () -> Fragment) {
        val fragment = fragmentManager.findFragmentByTag(getFragmentTag(position))

        if (fragment == null) {
            fragments[position] = createFragment()
        } else {
            fragments[position] = fragment
        }

        // Every tab starts out hidden; callers show one explicitly.
        hideFragment(position)
    }

    fun showFragment(position: Int) {
        if (!fragments.containsKey(position)) {
            throw IllegalArgumentException("No fragment found for position: $position")
        }

        val transaction = fragmentManager.beginTransaction()
        if (!fragments[position]!!.isAdded) transaction.add(R.id.fragmentContainer, fragments[position]!!, getFragmentTag(position))
        transaction.show(fragments[position]!!)
        fragments[position]!!.userVisibleHint = true
        transaction.commit()
    }

    fun hideFragment(position: Int) {
        if (!fragments.containsKey(position)) {
            throw IllegalArgumentException("No fragment found for position: $position")
        }

        val transaction = fragmentManager.beginTransaction()
        transaction.hide(fragments[position]!!)
        fragments[position]!!.userVisibleHint = false
        transaction.commit()
    }

    fun removeInvisibleFragments() {
        fragments.values.forEach {
            // Only fragments that are not visible are removed; they stay in the map so
            // showFragment can add them again.
            if (!it.isVisible) removeFragmentIfAdded(it)
        }
    }

    private fun removeFragmentIfAdded(fragment: Fragment) {
        if (fragment.isAdded) {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fragment)
            // Unlike show and hide, removal commits even after the host's state has been saved.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun getFragmentTag(position: Int) = "tab-fragment-$position"
}
