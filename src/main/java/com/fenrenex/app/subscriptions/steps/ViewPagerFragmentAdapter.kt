/*
 * Supplies a ViewPager2 with one SubscriptionStepFragment per step, each built from the step at
 * that position and the shared presenter. The page count follows the internal list, so steps must
 * be set before pages are created.
 */
package com.fenrenex.app.subscriptions.steps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.fenrenex.app.subscriptions.SubscriptionPresenter

class ViewPagerFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val subscriptionPresenter: SubscriptionPresenter
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val subscriptionStepInfos: ArrayList<SubscriptionStepInfo> = arrayListOf()

    override fun createFragment(position: Int): Fragment {
        return SubscriptionStepFragment.newInstance(subscriptionStepInfos[position], subscriptionPresenter)
    }

    override fun getItemCount(): Int {
        return subscriptionStepInfos.size
    }

    fun setSteps(steps: ArrayList<SubscriptionStepInfo>) {
        // Appends rather than replaces, so calling it twice keeps both sets of steps.
        subscriptionStepInfos.addAll(steps)
    }

    fun getStepAt(position: Int): SubscriptionStepInfo{
        // Throws for any position outside 0 until the number of steps held.
        return subscriptionStepInfos[position]
    }
}
