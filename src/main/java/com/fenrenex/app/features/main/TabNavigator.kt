/*
 * Keeps one fragment per tab position and shows one at a time in R.id.fragment_container. Each
 * fragment is tagged "tab-fragment-<position>", so fragments the manager already holds can be
 * found again. addFragment registers a fragment and hides it. selectTab hides the current tab,
 * adds the target to the manager the first time, shows it and runs pending transactions at once.
 * Every public method except findFragment works only on positions registered through addFragment.
 */
package com.fenrenex.app.features.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.fenrenex.app.R

internal class TabNavigator(private val fragmentManager: FragmentManager) {

    /**
     * Insertion order is kept, so detachHiddenFragments visits tabs in the order they were
     * registered.
     */
    private val fragments = linkedMapOf<Int, Fragment>()

    private fun executePendingTransactions() {
        fragmentManager.executePendingTransactions()
    }

    private fun tagFor(position: Int) = "tab-fragment-$position"

    /**
     * Positions with no registered fragment are skipped. Hiding also clears userVisibleHint.
     */
    private fun hideFragment(oldPosition: Int) {
        if(!fragments.containsKey(oldPosition)) {
            return
        }
        fragmentManager.beginTransaction().also { transaction ->
            transaction.hide(fragments[oldPosition]!!)
            fragments[oldPosition]!!.userVisibleHint = false
        }.commit()
    }

    // Removes the fragment from the manager if it is still added.
    private fun attachFragment(fragment: Fragment) {
        if (fragment.isAdded) {
            fragmentManager.beginTransaction().also { transaction ->
                transaction.remove(fragment)
            }.commit()
        }
    }

    fun addFragment(position: Int, factory: () -> Fragment) {
        // A fragment the manager already holds under this tag, for example after recreation, is
        // reused. The factory is called only when none is found.
        val fragment = fragmentManager.findFragmentByTag(tagFor(position))
        if (fragment == null) {
            fragments[position] = factory.invoke()
        } else {
            fragments[position] = fragment
        }
        hideFragment(position)
    }

    fun findFragment(fragmentId: Int): Fragment? = fragmentManager.findFragmentByTag(tagFor(fragmentId))

    fun detachHiddenFragments() {
        // Removes every registered fragment that is not visible from the manager but keeps it in
        // the map. selectTab's isAdded check then adds it again when its tab is shown.
        fragments.values.filter { !it.isVisible }.forEach(::attachFragment)
    }

    fun replaceFragment(position: Int, factory: () -> Fragment) {
        if (fragments.containsKey(position)) {
            // The local named arguments holds the old fragment. The new fragment is stored and
            // hidden first, then the old one is removed from the manager. An unregistered position
            // throws instead.
            val arguments = fragments[position]
            fragments[position] = factory.invoke()
            hideFragment(position)
            attachFragment(arguments!!)
        } else {
            throw IllegalArgumentException("No fragment found for position: $position")
        }
    }

    /**
     * Starts at 0, so the first selectTab tries to hide position 0.
     */
    private var currentIndex = 0

    fun selectTab(position: Int, transition: TabTransition? = null) {
        // The old tab is hidden and currentIndex updated before the position is checked. An
        // unknown position still changes currentIndex before the exception is thrown.
        hideFragment(currentIndex)
        currentIndex = position
        if (fragments.containsKey(position)) {
            fragmentManager.beginTransaction().also { transaction ->
                transition?.let {
                    transaction.setTransition(when (transition) {
                        TabTransition.Open -> FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                        TabTransition.Close -> FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
                    })
                }
                // The fragment is added only on its first showing or after detachHiddenFragments
                // removed it. Its tag keeps findFragment working.
                if (!fragments[position]!!.isAdded) {
                    transaction.add(R.id.fragment_container, fragments[position]!!, tagFor(position))
                }
                transaction.show(fragments[position]!!)
                fragments[position]!!.userVisibleHint = true
            }.commit()
            // Runs the commit immediately, so the tab is shown by the time selectTab returns.
            executePendingTransactions()

        } else {
            throw IllegalArgumentException("No fragment found for position: $position")
        }
    }

    enum class TabTransition {
        Open,
        Close
    }
}
