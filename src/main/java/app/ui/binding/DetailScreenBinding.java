package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the detail screen's views, including three nested section bindings. root and container are
 * the same ConstraintLayout.
 */
public final class DetailScreenBinding implements ViewBinding {

    public final StatsRowBinding actionSection;

    public final ImageButton closeButton;

    public final ConstraintLayout container;

    public final Button primaryButton;

    private final ConstraintLayout root;

    public final Guideline guidelineBottom;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final Guideline guidelineTop;

    public final TextView headerText;

    public final TextView messageText;

    public final TextView footerText;

    public final ProgressBar progressBar;

    public final ProgressBar secondaryProgressBar;

    public final ScrollView scrollView;

    public final DetailRowBinding stepSection;

    public final SelectableItemBinding summarySection;

    /**
     * There are seventeen arguments, assigned by position. Several share a type (four Guidelines,
     * two ProgressBars, three TextViews), so a reordered call still compiles but swaps fields. The
     * guidelines go to start, top, end and bottom in that order.
     */
    private DetailScreenBinding(ConstraintLayout constraintLayout, Button button, ImageButton imageButton, ConstraintLayout container, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, DetailRowBinding detailRowBinding, SelectableItemBinding selectableItemBinding, StatsRowBinding statsRowBinding, TextView textView, ProgressBar progressBar, ProgressBar progressBar2, ScrollView scrollView, TextView textView2, TextView textView3) {
        this.root = constraintLayout;
        this.primaryButton = button;
        this.closeButton = imageButton;
        this.container = container;
        this.guidelineStart = guideline;
        this.guidelineTop = guideline2;
        this.guidelineEnd = guideline3;
        this.guidelineBottom = guideline4;
        this.stepSection = detailRowBinding;
        this.summarySection = selectableItemBinding;
        this.actionSection = statsRowBinding;
        this.messageText = textView;
        this.progressBar = progressBar;
        this.secondaryProgressBar = progressBar2;
        this.scrollView = scrollView;
        this.headerText = textView2;
        this.footerText = textView3;
    }

    /**
     * i is updated before each lookup, so the error names the first missing view. For example, if
     * both buttons and the first two guidelines are found but the third guideline is missing, i
     * holds the third guideline's ID when the throw runs.
     */
    public static DetailScreenBinding bind(View view) {
        int i = 2131361948;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131361948);
        if (button != null) {
            i = 2131361949;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361949);
            if (imageButton != null) {
                // The cast runs right after the two buttons are found. A root of the wrong type
                // therefore throws ClassCastException before any guideline is checked, even if
                // later views are also missing.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                i = 2131362493;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, 2131362493);
                if (guideline != null) {
                    i = 2131362494;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, 2131362494);
                    if (guideline2 != null) {
                        i = 2131362495;
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, 2131362495);
                        if (guideline3 != null) {
                            i = 2131362496;
                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, 2131362496);
                            if (guideline4 != null) {
                                i = 2131362850;
                                View stepView = ViewBindings.findChildViewById(view, 2131362850);
                                if (stepView != null) {
                                    // Each section binds its own children right away. If one of
                                    // them is missing, that section's bind throws with its own ID,
                                    // and the outer i is never used.
                                    DetailRowBinding stepBinding = DetailRowBinding.bind(stepView);
                                    i = 2131362857;
                                    View summaryView = ViewBindings.findChildViewById(view, 2131362857);
                                    if (summaryView != null) {
                                        SelectableItemBinding summaryBinding = SelectableItemBinding.bind(summaryView);
                                        i = 2131362869;
                                        View actionView = ViewBindings.findChildViewById(view, 2131362869);
                                        if (actionView != null) {
                                            StatsRowBinding actionBinding = StatsRowBinding.bind(actionView);
                                            i = 2131362875;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362875);
                                            if (textView != null) {
                                                i = 2131362896;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362896);
                                                if (progressBar != null) {
                                                    i = 2131362897;
                                                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, 2131362897);
                                                    if (progressBar2 != null) {
                                                        i = 2131363115;
                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363115);
                                                        if (scrollView != null) {
                                                            i = 2131363145;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363145);
                                                            if (textView2 != null) {
                                                                i = 2131363146;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363146);
                                                                if (textView3 != null) {
                                                                    // rootLayout is passed twice, once as root and once
                                                                    // as container.
                                                                    return new DetailScreenBinding(rootLayout, button, imageButton, rootLayout, guideline, guideline2, guideline3, guideline4, stepBinding, summaryBinding, actionBinding, textView, progressBar, progressBar2, scrollView, textView2, textView3);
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
                        }
                    }
                }
            }
        }
        // The message carries the resource name for i, the last ID that was looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DetailScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflating with viewGroup supplies layout params without attaching. addView happens only when
     * z is true, which needs a non-null viewGroup.
     */
    public static DetailScreenBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558442, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
