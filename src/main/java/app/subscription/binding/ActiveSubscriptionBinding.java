/*
 * Binds the views of an inflated active-subscription screen to typed fields so callers reach them
 * without their own lookups. The inflate methods build the view tree, optionally add it to a
 * parent, and hand its root to bind. bind looks up each child by ID and constructs the binding
 * only when every required child is present. Four of the six tick-list views may be null in the
 * result, while every other field is non-null once construction succeeds. A missing required child
 * aborts with a NullPointerException naming that child's resource.
 */
package app.subscription.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import bindings.LayoutBinding;
import bindings.ViewFinder;

import res.LayoutIds;
import res.ViewIds;

import com.fenrenex.feature.subscription.activesubscription.TextWithTickView;

public final class ActiveSubscriptionBinding implements LayoutBinding {
    public final ConstraintLayout container;
    public final TextView durationText;
    public final TextWithTickView featureFiveView;
    public final TextWithTickView featureFourView;
    public final TextWithTickView featureOneView;
    public final TextWithTickView featureSixView;
    public final TextWithTickView featureThreeView;
    public final TextWithTickView featureTwoView;
    public final TextView footerText;
    public final Guideline guideline;
    public final TextView headerText;
    /**
     * Same object as rootLayout, because bind passes the root view for both, so getRoot() and
     * rootLayout always agree.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field declaration order; bind supplies arguments in this order,
     * with the root view first and again last.
     */
    private ActiveSubscriptionBinding(ConstraintLayout rootView, ConstraintLayout container, Guideline guideline, TextView headerText, TextView statusText, TextView durationText, TextWithTickView featureOneView, TextWithTickView featureTwoView, TextWithTickView featureThreeView, TextWithTickView featureFourView, TextWithTickView featureFiveView, TextWithTickView featureSixView, TextView footerText, Toolbar toolbar, TextView priceText, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.container = container;
        this.guideline = guideline;
        this.headerText = headerText;
        this.statusText = statusText;
        this.durationText = durationText;
        this.featureOneView = featureOneView;
        this.featureTwoView = featureTwoView;
        this.featureThreeView = featureThreeView;
        this.featureFourView = featureFourView;
        this.featureFiveView = featureFiveView;
        this.featureSixView = featureSixView;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.priceText = priceText;
        this.rootLayout = rootLayout;
    }

    /**
     * Nesting the null checks makes the lookups stop at the first absent required view, and i
     * always holds the ID of the last required lookup, which is the one that failed. For example,
     * if featureThreeView is missing, i is its ID when the chain falls through, so the message
     * names it even though footerText and the later views were never checked. A child of the wrong
     * class fails earlier, with a ClassCastException at its cast rather than this message.
     */
    public static ActiveSubscriptionBinding bind(View view) {
        int i = ViewIds.container;
        ConstraintLayout container = (ConstraintLayout) ViewFinder.findChild(view, i);
        if (container != null) {
            i = ViewIds.guideline;
            Guideline guideline = (Guideline) ViewFinder.findChild(view, i);
            if (guideline != null) {
                i = ViewIds.headerText;
                TextView headerText = (TextView) ViewFinder.findChild(view, i);
                if (headerText != null) {
                    i = ViewIds.statusText;
                    TextView statusText = (TextView) ViewFinder.findChild(view, i);
                    if (statusText != null) {
                        i = ViewIds.durationText;
                        TextView durationText = (TextView) ViewFinder.findChild(view, i);
                        if (durationText != null) {
                            // The first, second, fourth and sixth feature views may be absent from the layout.
                            TextWithTickView featureOneView = (TextWithTickView) ViewFinder.findChild(view, ViewIds.featureOneView);
                            TextWithTickView featureTwoView = (TextWithTickView) ViewFinder.findChild(view, ViewIds.featureTwoView);
                            // The optional lookups above leave i untouched, since their absence
                            // never reaches the throw.
                            i = ViewIds.featureThreeView;
                            TextWithTickView featureThreeView = (TextWithTickView) ViewFinder.findChild(view, i);
                            if (featureThreeView != null) {
                                TextWithTickView featureFourView = (TextWithTickView) ViewFinder.findChild(view, ViewIds.featureFourView);
                                i = ViewIds.featureFiveView;
                                TextWithTickView featureFiveView = (TextWithTickView) ViewFinder.findChild(view, i);
                                if (featureFiveView != null) {
                                    TextWithTickView featureSixView = (TextWithTickView) ViewFinder.findChild(view, ViewIds.featureSixView);
                                    i = ViewIds.footerText;
                                    TextView footerText = (TextView) ViewFinder.findChild(view, i);
                                    if (footerText != null) {
                                        i = ViewIds.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChild(view, i);
                                        if (toolbar != null) {
                                            i = ViewIds.priceText;
                                            TextView priceText = (TextView) ViewFinder.findChild(view, i);
                                            if (priceText != null) {
                                                // The root itself must be a ConstraintLayout or this
                                                // cast throws; it is used as both rootView and
                                                // rootLayout.
                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                return new ActiveSubscriptionBinding(rootLayout, container, guideline, headerText, statusText, durationText, featureOneView, featureTwoView, featureThreeView, featureFourView, featureFiveView, featureSixView, footerText, toolbar, priceText, rootLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns the numeric ID
        // in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With no parent, the root gets no layout params from a container and nothing is attached.
     */
    public static ActiveSubscriptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActiveSubscriptionBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and attaching is done separately below, so bind always
        // receives the inflated root rather than the parent that inflate would return when
        // attaching.
        View root = layoutInflater.inflate(LayoutIds.active_subscription, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the one-argument inflate passes
            // false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Required like the views above, despite being declared last.
     */
    public final TextView priceText;
}
