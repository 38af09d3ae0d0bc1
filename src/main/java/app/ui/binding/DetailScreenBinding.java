package app.ui.binding;

import com.fenrenex.app.R;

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
        int i = R.id.sub_primary_button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.sub_primary_button);
        if (button != null) {
            i = R.id.sub_close_button;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.sub_close_button);
            if (imageButton != null) {
                // The cast runs right after the two buttons are found. A root of the wrong type
                // therefore throws ClassCastException before any guideline is checked, even if
                // later views are also missing.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                i = R.id.sub_guideline_start;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.sub_guideline_start);
                if (guideline != null) {
                    i = R.id.sub_guideline_top;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.sub_guideline_top);
                    if (guideline2 != null) {
                        i = R.id.sub_guideline_end;
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.sub_guideline_end);
                        if (guideline3 != null) {
                            i = R.id.sub_guideline_bottom;
                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, R.id.sub_guideline_bottom);
                            if (guideline4 != null) {
                                i = R.id.sub_step_section;
                                View stepView = ViewBindings.findChildViewById(view, R.id.sub_step_section);
                                if (stepView != null) {
                                    // Each section binds its own children right away. If one of
                                    // them is missing, that section's bind throws with its own ID,
                                    // and the outer i is never used.
                                    DetailRowBinding stepBinding = DetailRowBinding.bind(stepView);
                                    i = R.id.sub_summary_section;
                                    View summaryView = ViewBindings.findChildViewById(view, R.id.sub_summary_section);
                                    if (summaryView != null) {
                                        SelectableItemBinding summaryBinding = SelectableItemBinding.bind(summaryView);
                                        i = R.id.sub_action_section;
                                        View actionView = ViewBindings.findChildViewById(view, R.id.sub_action_section);
                                        if (actionView != null) {
                                            StatsRowBinding actionBinding = StatsRowBinding.bind(actionView);
                                            i = R.id.sub_message_text;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.sub_message_text);
                                            if (textView != null) {
                                                i = R.id.sub_progress_bar;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.sub_progress_bar);
                                                if (progressBar != null) {
                                                    i = R.id.sub_secondary_progress_bar;
                                                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.sub_secondary_progress_bar);
                                                    if (progressBar2 != null) {
                                                        i = R.id.sub_scroll_view;
                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.sub_scroll_view);
                                                        if (scrollView != null) {
                                                            i = R.id.sub_header_text;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.sub_header_text);
                                                            if (textView2 != null) {
                                                                i = R.id.sub_footer_text;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.sub_footer_text);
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
        View inflate = layoutInflater.inflate(R.layout.activity_subscription_detail, viewGroup, false);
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
