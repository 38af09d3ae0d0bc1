/*
 * Shows one step of a subscription flow, built from a parcelled step description. It wires FAQ
 * expanders and plan buttons to a presenter, then fills in prices and texts as the presenter's
 * LiveData emits. newInstance puts the step info into the arguments and hands over a presenter.
 * onCreateView inflates the layout named by that info and attaches the click handlers.
 * onActivityCreated takes the presenter from the hosting activity and observes the screen details
 * and the selected tier. Views are looked up by id with null checks, so a step layout that lacks a
 * view simply skips the code for it.
 */
package com.fenrenex.app.subscriptions.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.fenrenex.app.R
import com.fenrenex.app.subscriptions.SubscriptionActivity
import com.fenrenex.app.subscriptions.SubscriptionPresenter
import com.fenrenex.app.subscriptions.Tier
import com.fenrenex.app.subscriptions.getByTier

class SubscriptionStepFragment : Fragment() {
    companion object {
        private const val SUBSCRIPTION_STEP_INFO = "SUBSCRIPTION_STEP_INFO"

        /**
         * The presenter is set as a field and is not stored in the arguments, so a fragment
         * rebuilt from its arguments has no presenter until onActivityCreated assigns it from the
         * activity.
         */
        fun newInstance(info: SubscriptionStepInfo, presenter: SubscriptionPresenter): SubscriptionStepFragment {
            return SubscriptionStepFragment().apply {
                this.presenter = presenter
                arguments = Bundle().apply { putParcelable(SUBSCRIPTION_STEP_INFO, info) }
            }
        }
    }

    /**
     * Assigned in onCreateView from the arguments; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var subscriptionStepInfo: SubscriptionStepInfo
    internal lateinit var presenter: SubscriptionPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no arguments this returns null and the fragment has no view; a bundle without the
        // step info throws instead.
        return arguments?.let { bundle ->
            subscriptionStepInfo = bundle.getParcelable(SUBSCRIPTION_STEP_INFO) ?: throw NullPointerException()
            // The step info picks the layout, so one fragment class serves several step layouts,
            // each holding only some of the ids used below.
            inflater.inflate(subscriptionStepInfo.layoutId, container, false).also { rootView ->
                rootView?.findViewById<TextView>(R.id.stepTitle1)?.text = subscriptionStepInfo.title
                rootView?.findViewById<TextView>(R.id.stepTitle2)?.text = subscriptionStepInfo.title
                rootView?.findViewById<TextView>(R.id.stepTitle3)?.text = subscriptionStepInfo.title
                rootView?.findViewById<TextView>(R.id.stepTitle4)?.text = subscriptionStepInfo.title
                // The two FAQ entries act as an accordion: opening one closes the other, so at
                // most one answer is visible.
                rootView?.findViewById<FrameLayout>(R.id.howBtnWr)?.setOnClickListener {

                    // Only VISIBLE and GONE are handled; an INVISIBLE answer makes the click do
                    // nothing.
                    when (rootView.findViewById<TextView>(R.id.howAnsTV).visibility) {
                        View.VISIBLE -> {
                            val btnIv = it.findViewById<AppCompatImageView>(R.id.howBtn)
                            rotateBack(btnIv)
                            requireView().findViewById<TextView>(R.id.howAnsTV).visibility = View.GONE
                            // The presenter receives the FAQ index (1 for this entry, 2 for the
                            // devices entry) and the action taken.
                            presenter.onUserPressedFaq(1, "Close")
                        }
                        View.GONE -> {
                            // The devices answer is collapsed and its arrow rotated back before
                            // this answer opens, which keeps the accordion rule.
                            if (requireView().findViewById<TextView>(R.id.devicesAnsTV).visibility == View.VISIBLE) {
                                requireView().findViewById<TextView>(R.id.devicesAnsTV).visibility = View.GONE
                                rootView.findViewById<AppCompatImageView>(R.id.devicesBtn)?.let {
                                    rotateBack(it)
                                }
                                rootView.findViewById<ConstraintLayout>(R.id.faqRoot).invalidate()
                            }

                            val btnIv = it.findViewById<AppCompatImageView>(R.id.howBtn)
                            rotate(btnIv)
                            requireView().findViewById<TextView>(R.id.howAnsTV).visibility = View.VISIBLE
                            presenter.onUserPressedFaq(1, "Open")
                        }
                    }
                }

                rootView?.findViewById<FrameLayout>(R.id.devicesBtnWr)?.setOnClickListener {
                    // The answer lookup is null-checked here, so a layout without devicesAnsTV
                    // yields null, which matches no branch.
                    when (rootView.findViewById<TextView>(R.id.devicesAnsTV)?.visibility) {
                        View.VISIBLE -> {
                            val btnIv = it.findViewById<AppCompatImageView>(R.id.devicesBtn)
                            rotateBack(btnIv)
                            requireView().findViewById<TextView>(R.id.devicesAnsTV).visibility = View.GONE
                            presenter.onUserPressedFaq(2, "Close")
                        }

                        View.GONE -> {
                            if (requireView().findViewById<TextView>(R.id.howAnsTV).visibility == View.VISIBLE) {
                                requireView().findViewById<TextView>(R.id.howAnsTV).visibility = View.GONE
                                rotateBack(rootView.findViewById<AppCompatImageView>(R.id.howBtn))
                                rootView.findViewById<ConstraintLayout>(R.id.faqRoot).invalidate()
                            }
                            val btnIv = it.findViewById<AppCompatImageView>(R.id.devicesBtn)
                            rotate(btnIv)
                            requireView().findViewById<TextView>(R.id.devicesAnsTV).visibility = View.VISIBLE
                            presenter.onUserPressedFaq(2, "Open")
                        }
                    }
                }
                // Each plan button sends a fixed product id to the presenter: the standard monthly
                // plan here, the lossless one below.
                rootView?.findViewById<ConstraintLayout>(R.id.standardBtn)?.setOnClickListener {
                    presenter.onSubscriptionSelected("com.fenrenex.standard.monthly.2")
                }

                rootView?.findViewById<LinearLayout>(R.id.premiumBtn)?.setOnClickListener {
                    presenter.onSubscriptionSelected("com.fenrenex.lossless.monthly.2")
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Replaces any presenter set by newInstance with the activity's. A host that is not a
        // SubscriptionActivity throws a ClassCastException.
        presenter = (activity as SubscriptionActivity).subscriptionPresenter
        presenter.subscriptionScreenDetails.observe(viewLifecycleOwner, Observer {
            // A null or empty detail list is ignored, and the views keep whatever they showed
            // before.
            if (it.isNullOrEmpty()) return@Observer
            val standard = it.getByTier(Tier.STANDARD)
            val standardPrice = standard.price
            val losslessPrice = it.getByTier(Tier.LOSSLESS).price

            // The premium card shows the LOSSLESS tier's price, and the standard card shows the
            // STANDARD tier's price.
            requireView().findViewById<TextView>(R.id.premiumTypeTV)?.text = getString(R.string.subscription_tier_premium_plus)
            requireView().findViewById<TextView>(R.id.premiumPriceTV)?.text = losslessPrice.priceString
            requireView().findViewById<TextView>(R.id.premiumDescTV)?.text = getString(R.string.onb_3_1_2_select_plan_conditions)

            requireView().findViewById<TextView>(R.id.standartTypeTV)?.text = getString(R.string.subscription_tier_premium)
            requireView().findViewById<TextView>(R.id.standartPriceTV)?.text = standardPrice.priceString
            requireView().findViewById<TextView>(R.id.standartDescTV)?.text = getString(R.string.onb_3_1_2_select_plan_conditions)

            requireView().findViewById<TextView>(R.id.stepTitle3)?.text = getString(R.string.onb_3_1_2_select_plan_title)

            // Only the STANDARD tier's trial flag decides between the trial texts and the
            // churned-user texts.
            if (standard.offerTrial) {
                requireView().findViewById<TextView>(R.id.stepTitle1)?.text = getString(R.string.onb_3_1_1_subscription_title)
                // The subtitle format string is filled with the standard tier's monthly price. The
                // selected-tier observer may later refill it with another tier's price.
                requireView().findViewById<TextView>(R.id.stepSubtitle1)?.text =
                        String.format(getString(R.string.onb_3_1_1_subscription_subtitle), standard.monthlyPrice)

                requireView().findViewById<TextView>(R.id.stepSubtitle3)?.text = getString(R.string.onb_3_1_2_select_plan_subtitle)
                requireView().findViewById<TextView>(R.id.stepSubtitle1)?.invalidate()
                requireView().findViewById<TextView>(R.id.stepSubtitle3)?.invalidate()

            } else {
                // Churned branch: trial wording is replaced, the secondary view is hidden, plan
                // descriptions are cut down and the "how" FAQ entry is removed.
                requireView().findViewById<TextView>(R.id.stepTitle1)?.text = getString(R.string.subscribe_churned_title)
                requireView().findViewById<TextView>(R.id.stepSubtitle1)?.text = getString(R.string.subscribe_churned_subtitle)

                requireView().findViewById<TextView>(R.id.stepTitle1)?.invalidate()
                requireView().findViewById<TextView>(R.id.stepSubtitle1)?.invalidate()

                requireView().findViewById<TextView>(R.id.stepSubtitle3)?.text = getString(R.string.onb_3_1_2_select_plan_subtitle)
                requireView().findViewById<TextView>(R.id.stepSubtitle3)?.invalidate()

                requireView().findViewById<TextView>(R.id.catSecondary)?.visibility = View.GONE

                // Keep only the first line of each plan description
                requireView().findViewById<TextView>(R.id.premiumDescTV)?.text?.toString()?.let { premDescTv ->
                    if (premDescTv.isNotBlank() && premDescTv.contains("\n")) {
                        requireView().findViewById<TextView>(R.id.premiumDescTV)?.text = premDescTv.subSequence(0, premDescTv.indexOf("\n"))
                        requireView().findViewById<TextView>(R.id.premiumDescTV)?.invalidate()
                    }
                }

                requireView().findViewById<TextView>(R.id.standartDescTV)?.text?.toString()?.let { stDescTv ->
                    if (stDescTv.isNotBlank() && stDescTv.contains("\n")) {
                        requireView().findViewById<TextView>(R.id.standartDescTV)?.text = stDescTv.subSequence(0, stDescTv.indexOf("\n"))
                        requireView().findViewById<TextView>(R.id.standartDescTV)?.invalidate()
                    }
                }

                // The question, its answer and its toggle are all hidden, leaving only the devices
                // entry in the FAQ.
                requireView().findViewById<TextView>(R.id.howTV)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.howAnsTV)?.visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.howBtnWr)?.visibility = View.GONE
            }
        })

        // This reads the current screen details without observing them. If the details have not
        // arrived yet, a tier selection does nothing, and it is not replayed when they arrive
        // later.
        presenter.selectedTier.observe(viewLifecycleOwner, Observer { selectedTier ->
            selectedTier ?: return@Observer

            presenter.subscriptionScreenDetails.value?.getByTier(selectedTier)?.let { tierInfo ->

                if (tierInfo.offerTrial) {
                    // For a tier with a trial, the first subtitle is refilled with that tier's
                    // monthly price, replacing the standard price set by the details observer.
                    val standardPrice = tierInfo.monthlyPrice
                    requireView().findViewById<TextView>(R.id.stepSubtitle1)?.text =
                            String.format(getString(R.string.onb_3_1_1_subscription_subtitle), standardPrice)
                }

                // LOSSLESS highlights the premium button; any other tier highlights the standard
                // button and resets the premium border.
                when (selectedTier) {
                    Tier.LOSSLESS -> {
                        requireView().findViewById<LinearLayout>(R.id.premiumBtn)?.setBackgroundResource(R.drawable.background_ripple_border_selected)
                        requireView().findViewById<ConstraintLayout>(R.id.standardBtn)?.setBackgroundResource(R.drawable.border_line_normal)
                        // The FAQ answer format takes three values in this order: tier label, the
                        // tier's start date and its monthly price.
                        requireView().findViewById<TextView>(R.id.howAnsTV)?.text = String.format(getString(R.string.onb_3_1_3_subscription_faq_a1), getString(R.string.subscription_tier_premium_plus), tierInfo.startDate, tierInfo.monthlyPrice)
                    }
                    else -> {
                        requireView().findViewById<ConstraintLayout>(R.id.standardBtn)?.setBackgroundResource(R.drawable.background_ripple_border_selected)
                        requireView().findViewById<LinearLayout>(R.id.premiumBtn)?.setBackgroundResource(R.drawable.border_line_normal)

                        // Same answer as the LOSSLESS branch, with the plain premium label in
                        // place of the premium-plus one.
                        requireView().findViewById<TextView>(R.id.howAnsTV)?.text = String.format(getString(R.string.onb_3_1_3_subscription_faq_a1), getString(R.string.subscription_tier_premium), tierInfo.startDate, tierInfo.monthlyPrice)
                    }
                }
            }
        })
    }
}
