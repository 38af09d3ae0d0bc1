/*
 * Supplies a ViewPager2 with one page per stored step, in list order. Steps are appended through
 * setSteps. createFragment and getStepAt then read that same list by position, and each created
 * fragment also receives the shared presenter.
 */
package com.fenrenex.app.features.subscriptions.steps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenrenex.app.features.subscriptions.SubscriptionPresenter

class ViewPagerFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val subscriptionPresenter: SubscriptionPresenter
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val subscriptionStepInfos = arrayListOf<SubscriptionStepInfo>()

    /**
     * Position must lie in 0 until getItemCount(), so position 2 builds the fragment for the third
     * appended step.
     */
    override fun createFragment(position: Int): Fragment {
        return SubscriptionStepFragment.newInstance(subscriptionStepInfos[position], subscriptionPresenter)
    }

    override fun getItemCount(): Int = subscriptionStepInfos.size

    /**
     * Appends rather than replaces, so two calls with two steps each give a count of four.
     */
    fun setSteps(steps: ArrayList<SubscriptionStepInfo>) {
        subscriptionStepInfos.addAll(steps)
    }

    fun getStepAt(position: Int): SubscriptionStepInfo {
        return subscriptionStepInfos[position]
    }
}
