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

/**
 * View holder for the active_subscription layout. The root must be a ConstraintLayout and is
 * exposed both through getRoot() and through rootLayout.
 */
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
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order, and several parameters share a type. A swapped
     * argument in bind still compiles but wires the wrong view.
     */
    private ActiveSubscriptionBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Guideline guideline, TextView textView, TextView textView2, TextView textView3, TextWithTickView textWithTickView, TextWithTickView textWithTickView2, TextWithTickView textWithTickView3, TextWithTickView textWithTickView4, TextWithTickView textWithTickView5, TextWithTickView textWithTickView6, TextView textView4, Toolbar toolbar, TextView textView5, ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.guideline = guideline;
        this.headerText = textView;
        this.statusText = textView2;
        this.durationText = textView3;
        // featureOneView, featureTwoView, featureFourView and featureSixView may hold null because
        // bind does not require them; callers must check them.
        this.featureOneView = textWithTickView;
        this.featureTwoView = textWithTickView2;
        this.featureThreeView = textWithTickView3;
        this.featureFourView = textWithTickView4;
        this.featureFiveView = textWithTickView5;
        this.featureSixView = textWithTickView6;
        this.footerText = textView4;
        this.toolbar = toolbar;
        this.priceText = textView5;
        this.rootLayout = constraintLayout3;
    }

    /**
     * Looks up the required views in order. i always holds the ID being sought, so the exception
     * names the first one that came back null.
     */
    public static ActiveSubscriptionBinding bind(View view) {
        int i = ViewIds.container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChild(view, i);
        if (constraintLayout != null) {
            i = ViewIds.guideline;
            Guideline guideline = (Guideline) ViewFinder.findChild(view, i);
            if (guideline != null) {
                i = ViewIds.headerText;
                TextView textView = (TextView) ViewFinder.findChild(view, i);
                if (textView != null) {
                    i = ViewIds.statusText;
                    TextView textView2 = (TextView) ViewFinder.findChild(view, i);
                    if (textView2 != null) {
                        i = ViewIds.durationText;
                        TextView textView3 = (TextView) ViewFinder.findChild(view, i);
                        if (textView3 != null) {
                            // The first, second, fourth and sixth feature views may be absent from the layout.
                            TextWithTickView textWithTickView = (TextWithTickView) ViewFinder.findChild(view, ViewIds.featureOneView);
                            TextWithTickView textWithTickView2 = (TextWithTickView) ViewFinder.findChild(view, ViewIds.featureTwoView);
                            i = ViewIds.featureThreeView;
                            TextWithTickView textWithTickView3 = (TextWithTickView) ViewFinder.findChild(view, i);
                            if (textWithTickView3 != null) {
                                TextWithTickView textWithTickView4 = (TextWithTickView) ViewFinder.findChild(view, ViewIds.featureFourView);
                                i = ViewIds.featureFiveView;
                                TextWithTickView textWithTickView5 = (TextWithTickView) ViewFinder.findChild(view, i);
                                if (textWithTickView5 != null) {
                                    TextWithTickView textWithTickView6 = (TextWithTickView) ViewFinder.findChild(view, ViewIds.featureSixView);
                                    i = ViewIds.footerText;
                                    TextView textView4 = (TextView) ViewFinder.findChild(view, i);
                                    if (textView4 != null) {
                                        i = ViewIds.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChild(view, i);
                                        if (toolbar != null) {
                                            i = ViewIds.priceText;
                                            TextView textView5 = (TextView) ViewFinder.findChild(view, i);
                                            if (textView5 != null) {
                                                // The root itself is cast, not searched. A root of
                                                // another type throws ClassCastException rather than
                                                // the missing-view exception.
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                                return new ActiveSubscriptionBinding(constraintLayout2, constraintLayout, guideline, textView, textView2, textView3, textWithTickView, textWithTickView2, textWithTickView3, textWithTickView4, textWithTickView5, textWithTickView6, textView4, toolbar, textView5, constraintLayout2);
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
        // Reached only when a required lookup returned null; the message carries the resource name
        // of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActiveSubscriptionBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_* attributes from the XML are not applied.
        return inflate(layoutInflater, null, false);
    }

    public static ActiveSubscriptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating against the parent with attachToRoot false still applies the root's layout
        // params; attaching is done separately below.
        View inflate = layoutInflater.inflate(LayoutIds.active_subscription, viewGroup, false);
        // Passing true with a null parent throws NullPointerException. The view is added before
        // bind, so it stays attached even if bind throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public final TextView priceText;
}
