/*
 * Shows one step of the subscription flow, whose layout comes from a parcelled
 * SubscriptionStepInfo argument; the one fragment class fills whichever known views that layout
 * holds and uses safe calls to skip the ones it lacks. onCreateView inflates the layout, sets the
 * titles and wires two collapsible FAQ answers and two plan cards, all of which report to the
 * presenter. onActivityCreated then takes the presenter from the hosting SubscriptionActivity and
 * observes two LiveData sources. Screen details fill in tier names, prices and either trial or
 * churned copy, and the selected tier highlights one card and rewrites the first FAQ answer. The
 * tier observer reads the details' current value, so it only acts once the details have arrived.
 */
package com.fenrenex.app.features.subscriptions.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.fenrenex.app.R
import com.fenrenex.app.features.subscriptions.SubscriptionActivity
import com.fenrenex.app.features.subscriptions.SubscriptionPresenter
import com.fenrenex.app.features.subscriptions.Tier
import com.fenrenex.app.features.subscriptions.getByTier

/**
 * Build it through newInstance so the arguments bundle holds the step info; onCreateView reads
 * that info with !! and throws if the key is missing.
 */
class SubscriptionStepFragment : Fragment() {

    /**
     * Set by newInstance, then replaced in onActivityCreated by the activity's presenter. The
     * click listeners and observers read it, and reading it before either assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SubscriptionPresenter

    private lateinit var subscriptionStepInfo: SubscriptionStepInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Stays null when there are no arguments; the fragment then returns no view and attaches
        // no listeners.
        var view: View? = null
        arguments?.let { arguments ->
            subscriptionStepInfo = arguments.getParcelable(SUBSCRIPTION_STEP_INFO)!!

            view = inflater.inflate(subscriptionStepInfo.layoutId, container, false)
            // The same title goes to every stepTitleN present; a layout without one of these ids
            // gets null from findViewById, so that assignment is skipped. The details observer
            // later overwrites stepTitle1 and stepTitle3.
            view?.findViewById<TextView>(R.id.stepTitle1)?.text = subscriptionStepInfo.title
            view?.findViewById<TextView>(R.id.stepTitle2)?.text = subscriptionStepInfo.title
            view?.findViewById<TextView>(R.id.stepTitle3)?.text = subscriptionStepInfo.title
            view?.findViewById<TextView>(R.id.stepTitle4)?.text = subscriptionStepInfo.title

            // FAQ answers: opening one collapses the other
            view?.findViewById<FrameLayout>(R.id.howBtnWr)?.setOnClickListener { btn ->
                when (view!!.findViewById<TextView>(R.id.howAnsTV).visibility) {
                    // Opening: if the devices answer is showing, it is hidden and its arrow
                    // rotated back first, so at most one answer is open at a time. An INVISIBLE
                    // answer matches neither branch, so the click does nothing.
                    View.GONE -> {
                        if (requireView().findViewById<TextView>(R.id.devicesAnsTV).visibility == View.VISIBLE) {
                            requireView().findViewById<TextView>(R.id.devicesAnsTV).visibility = View.GONE
                            view?.findViewById<AppCompatImageView>(R.id.devicesBtn)?.apply {
                                rotateBack(this)
                            }
                            view!!.findViewById<ConstraintLayout>(R.id.faqRoot).invalidate()
                        }

                        btn.findViewById<AppCompatImageView>(R.id.howBtn).apply {
                            rotate(this)
                        }

                        requireView().findViewById<TextView>(R.id.howAnsTV).visibility = View.VISIBLE
                        // FAQ 1 is the how answer, and the string tells the direction; a click
                        // while it is hidden reports (1, "Open").
                        presenter.onUserPressedFaq(1, "Open")
                    }
                    View.VISIBLE -> {

                        btn.findViewById<AppCompatImageView>(R.id.howBtn).apply {
                            rotateBack(this)
                        }

                        requireView().findViewById<TextView>(R.id.howAnsTV).visibility = View.GONE
                        presenter.onUserPressedFaq(1, "Close")
                    }
                }
            }

            // Mirrors the listener above with the roles swapped: devices is FAQ 2, and opening it
            // collapses the how answer. Here visibility is read through safe calls, so a missing
            // devicesAnsTV gives null and no branch runs.
            view?.findViewById<FrameLayout>(R.id.devicesBtnWr)?.setOnClickListener { btn ->
                when (view?.findViewById<TextView>(R.id.devicesAnsTV)?.visibility) {
                    View.GONE -> {
                        if (requireView().findViewById<TextView>(R.id.howAnsTV).visibility == View.VISIBLE) {
                            requireView().findViewById<TextView>(R.id.howAnsTV).visibility = View.GONE
                            view!!.findViewById<AppCompatImageView>(R.id.howBtn).apply {
                                rotateBack(this)
                            }
                            view!!.findViewById<ConstraintLayout>(R.id.faqRoot).invalidate()
                        }

                        btn.findViewById<AppCompatImageView>(R.id.devicesBtn).apply {
                            rotate(this)
                        }

                        requireView().findViewById<TextView>(R.id.devicesAnsTV).visibility = View.VISIBLE
                        presenter.onUserPressedFaq(2, "Open")
                    }
                    View.VISIBLE -> {

                        btn.findViewById<AppCompatImageView>(R.id.devicesBtn).apply {
                            rotateBack(this)
                        }

                        requireView().findViewById<TextView>(R.id.devicesAnsTV).visibility = View.GONE
                        presenter.onUserPressedFaq(2, "Close")
                    }
                }
            }

            // Each card passes its own fixed product identifier string to the presenter, which
            // decides what the selection does.
            view?.findViewById<ConstraintLayout>(R.id.standardBtn)?.setOnClickListener {
                presenter.onSubscriptionSelected("com.fenrenex.standard.monthly.2")
            }

            view?.findViewById<LinearLayout>(R.id.premiumBtn)?.setOnClickListener {
                presenter.onSubscriptionSelected("com.fenrenex.lossless.monthly.2")
            }
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws ClassCastException if the host is not SubscriptionActivity. A fragment
        // recreated by the framework skips newInstance, so this assignment is what gives its
        // listeners a presenter.
        presenter = (activity as SubscriptionActivity).subscriptionPresenter

        // Set tier details text
        presenter.getSubscriptionScreenDetails().observe(viewLifecycleOwner, {
            it?.let {
                // Null or empty details leave the layout as inflated. Otherwise both tiers are
                // looked up with getByTier and their prices shown through getPriceString.
                if (it.isNotEmpty()) {

                    val standartDetails = it.getByTier(Tier.STANDARD)
                    val standartPrice = standartDetails.price

                    val premiumDetails = it.getByTier(Tier.LOSSLESS)
                    val premiumPrice = premiumDetails.price

                    // Tier names, prices and conditions
                    requireView().findViewById<TextView>(R.id.premiumTypeTV)?.text = getString(R.string.subscription_tier_premium_plus)
                    requireView().findViewById<TextView>(R.id.premiumPriceTV)?.text = premiumPrice.getPriceString()
                    // Both descriptions start as the same conditions string; the churned branch
                    // below may shorten them.
                    requireView().findViewById<TextView>(R.id.premiumDescTV)?.text = getString(R.string.onb_3_1_2_select_plan_conditions)
                    requireView().findViewById<TextView>(R.id.standartTypeTV)?.text = getString(R.string.subscription_tier_premium)
                    requireView().findViewById<TextView>(R.id.standartPriceTV)?.text = standartPrice.getPriceString()
                    requireView().findViewById<TextView>(R.id.standartDescTV)?.text = getString(R.string.onb_3_1_2_select_plan_conditions)
                    requireView().findViewById<TextView>(R.id.stepTitle3)?.text = getString(R.string.onb_3_1_2_select_plan_title)

                    // Only the standard tier's offerTrial picks the copy. With a trial, subtitle 1
                    // is formatted with the standard monthly price; without one, churned copy
                    // replaces it and the trial-only parts are hidden.
                    if (standartDetails.offerTrial) {

                        requireView().findViewById<TextView>(R.id.stepTitle1)?.text = getString(R.string.onb_3_1_1_subscription_title)
                        requireView().findViewById<TextView>(R.id.stepSubtitle1)?.text = String.format(
                            getString(R.string.onb_3_1_1_subscription_subtitle),
                            standartDetails.monthlyPrice
                        )
                        requireView().findViewById<TextView>(R.id.stepSubtitle3)?.text = getString(R.string.onb_3_1_2_select_plan_subtitle)

                        requireView().findViewById<TextView>(R.id.stepSubtitle1)?.invalidate()
                        requireView().findViewById<TextView>(R.id.stepSubtitle3)?.invalidate()
                    } else {

                        requireView().findViewById<TextView>(R.id.stepTitle1)?.text = getString(R.string.subscribe_churned_title)
                        requireView().findViewById<TextView>(R.id.stepSubtitle1)?.text = getString(R.string.subscribe_churned_subtitle)

                        requireView().findViewById<TextView>(R.id.stepTitle1)?.invalidate()
                        requireView().findViewById<TextView>(R.id.stepSubtitle1)?.invalidate()

                        requireView().findViewById<TextView>(R.id.stepSubtitle3)?.text = getString(R.string.onb_3_1_2_select_plan_subtitle)
                        requireView().findViewById<TextView>(R.id.stepSubtitle3)?.invalidate()

                        requireView().findViewById<TextView>(R.id.catSecondary)?.visibility = View.GONE

                        // Keep only the first line of the premium and standard descriptions
                        requireView().findViewById<TextView>(R.id.premiumDescTV)?.apply {
                            // Cuts the text at its first newline, so "Line A\nLine B" becomes
                            // "Line A"; text that has no newline, or is only whitespace, is left
                            // unchanged.
                            val premiumDesc = this.text.toString()
                            if (premiumDesc.isNotBlank() && premiumDesc.contains("\n")) {
                                this.text = premiumDesc.subSequence(0, premiumDesc.indexOf("\n"))
                                this.invalidate()
                            }
                        }

                        requireView().findViewById<TextView>(R.id.standartDescTV)?.apply {
                            val standardDesc = this.text.toString()
                            if (standardDesc.isNotBlank() && standardDesc.contains("\n")) {
                                this.text = standardDesc.subSequence(0, standardDesc.indexOf("\n"))
                                this.invalidate()
                            }
                        }

                        // FAQ
                        requireView().findViewById<TextView>(R.id.howTV)?.visibility = View.GONE
                        // Hiding the question, the answer and the toggle removes FAQ 1 from view
                        // in this case, so its listener can no longer be clicked.
                        requireView().findViewById<TextView>(R.id.howAnsTV)?.visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.howBtnWr)?.visibility = View.GONE
                    }
                }
            }
        })

        // Set tier details text on tier change
        presenter.getSelectedTier().observe(viewLifecycleOwner, {
            // Runs on each tier change. If the details have not loaded, value is null and nothing
            // changes; the details observer applies no highlighting, so the card borders stay as
            // inflated until this observer runs again with details present.
            it?.let {

                presenter.getSubscriptionScreenDetails().value?.let { details ->

                    val tierDetails = details.getByTier(it)
                    // The subtitle is replaced only for a tier that offers a trial; for any other
                    // tier the earlier text remains.
                    if (tierDetails.offerTrial) {
                        requireView().findViewById<TextView>(R.id.stepSubtitle1)?.text = String.format(
                            getString(R.string.onb_3_1_1_subscription_subtitle),
                            tierDetails.monthlyPrice
                        )
                    }

                    // LOSSLESS marks the premium card as selected; every other tier, STANDARD
                    // included, falls to else and marks the standard card. Either way, FAQ answer
                    // 1 is formatted with the tier's display name, start date and monthly price.
                    when (it) {
                        Tier.LOSSLESS -> {
                            requireView().findViewById<LinearLayout>(R.id.premiumBtn)
                                ?.setBackgroundResource(R.drawable.background_ripple_border_selected)
                            requireView().findViewById<ConstraintLayout>(R.id.standardBtn)
                                ?.setBackgroundResource(R.drawable.border_line_normal)
                            requireView().findViewById<TextView>(R.id.howAnsTV)?.text =
                                String.format(
                                    getString(R.string.onb_3_1_3_subscription_faq_a1),
                                    getString(R.string.subscription_tier_premium_plus),
                                    tierDetails.startDate,
                                    tierDetails.monthlyPrice
                                )
                        }
                        else -> {
                            requireView().findViewById<ConstraintLayout>(R.id.standardBtn)
                                ?.setBackgroundResource(R.drawable.background_ripple_border_selected)
                            requireView().findViewById<LinearLayout>(R.id.premiumBtn)
                                ?.setBackgroundResource(R.drawable.border_line_normal)
                            requireView().findViewById<TextView>(R.id.howAnsTV)?.text =
                                String.format(
                                    getString(R.string.onb_3_1_3_subscription_faq_a1),
                                    getString(R.string.subscription_tier_premium),
                                    tierDetails.startDate,
                                    tierDetails.monthlyPrice
                                )
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * newInstance and onCreateView must both use this key for the info to reach the view.
         */
        private const val SUBSCRIPTION_STEP_INFO = "SUBSCRIPTION_STEP_INFO"

        /**
         * The info travels in the arguments bundle, so it survives recreation. The presenter is
         * written straight to the field, which a recreated fragment does not get, so
         * onActivityCreated supplies it.
         */
        fun newInstance(
            info: SubscriptionStepInfo,
            presenter: SubscriptionPresenter
        ): SubscriptionStepFragment {
            val fragment = SubscriptionStepFragment()
            fragment.presenter = presenter
            val args = Bundle()
            args.putParcelable(SUBSCRIPTION_STEP_INFO, info)
            fragment.arguments = args

            return fragment
        }
    }
}

/**
 * Loads the rotate animation resource on each call and plays it on the view; the FAQ listeners
 * call it when an answer opens.
 */
fun rotate(view: View) {
    view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.rotate))
}

/**
 * Counterpart used when an answer closes, including one that collapses because the other answer
 * opened.
 */
fun rotateBack(view: View) {
    view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.rotate_back))
}
