/*
 * Binds the views of the activity_subscription_detail layout, whose root is a ConstraintLayout.
 * inflate and inflateWithParent create that layout and hand its root to bind. bind looks up each
 * required child by id in a fixed order, wraps three section views in their own binding classes,
 * and throws on the first one that is missing. The result exposes the buttons, guidelines, texts,
 * progress bars, scroll view and nested section bindings as public fields, with root and container
 * pointing at the same layout.
 */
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

public final class DetailScreenBinding implements ViewBinding {

    /**
     * The section bindings come from the views found under sub_action_section, sub_step_section
     * and sub_summary_section. Their own bind calls run inside this class's bind, so any failure
     * in them surfaces from here.
     */
    public final StatsRowBinding actionSection;

    public final ImageButton closeButton;

    /**
     * Same object as root, offered as a public field where root is private.
     */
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
     * Parameters are positional and follow a different order from the field declarations. The four
     * Guideline arguments and the two ProgressBar arguments share types, so swapping them compiles
     * but fills the wrong fields.
     */
    private DetailScreenBinding(ConstraintLayout root, Button primaryButton, ImageButton closeButton, ConstraintLayout container, Guideline guidelineStart, Guideline guidelineTop, Guideline guidelineEnd, Guideline guidelineBottom, DetailRowBinding stepSection, SelectableItemBinding summarySection, StatsRowBinding actionSection, TextView messageText, ProgressBar progressBar, ProgressBar secondaryProgressBar, ScrollView scrollView, TextView headerText, TextView footerText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.container = container;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.stepSection = stepSection;
        this.summarySection = summarySection;
        this.actionSection = actionSection;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.secondaryProgressBar = secondaryProgressBar;
        this.scrollView = scrollView;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    /**
     * i is updated just before each lookup, so the throw names the first id that was not found.
     * Order: primary button, close button, the four guidelines (start, top, end, bottom), the
     * step, summary and action sections, message text, both progress bars, scroll view, header
     * text, footer text. Example: if everything up to sub_guideline_end is found but that
     * guideline is not, i equals sub_guideline_end and the message names it.
     */
    public static DetailScreenBinding bind(View view) {
        int i = R.id.sub_primary_button;
        Button primaryButton = (Button) ViewBindings.findChildViewById(view, R.id.sub_primary_button);
        if (primaryButton != null) {
            i = R.id.sub_close_button;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.sub_close_button);
            if (closeButton != null) {
                // The root is cast once only the two buttons have been found. A root that is not a
                // ConstraintLayout throws ClassCastException here, before the guideline and
                // section lookups run.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                i = R.id.sub_guideline_start;
                Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(view, R.id.sub_guideline_start);
                if (guidelineStart != null) {
                    i = R.id.sub_guideline_top;
                    Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(view, R.id.sub_guideline_top);
                    if (guidelineTop != null) {
                        i = R.id.sub_guideline_end;
                        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.sub_guideline_end);
                        if (guidelineEnd != null) {
                            i = R.id.sub_guideline_bottom;
                            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(view, R.id.sub_guideline_bottom);
                            if (guidelineBottom != null) {
                                i = R.id.sub_step_section;
                                View stepView = ViewBindings.findChildViewById(view, R.id.sub_step_section);
                                if (stepView != null) {
                                    // The nested binding is built as soon as its view is found,
                                    // before the later lookups. If DetailRowBinding.bind throws,
                                    // that exception leaves this method instead of the
                                    // missing-view message.
                                    DetailRowBinding stepBinding = DetailRowBinding.bind(stepView);
                                    i = R.id.sub_summary_section;
                                    View summaryView = ViewBindings.findChildViewById(view, R.id.sub_summary_section);
                                    if (summaryView != null) {
                                        // The same rule holds for the summary section: its binding
                                        // is created immediately, and any exception from it
                                        // propagates.
                                        SelectableItemBinding summaryBinding = SelectableItemBinding.bind(summaryView);
                                        i = R.id.sub_action_section;
                                        View actionView = ViewBindings.findChildViewById(view, R.id.sub_action_section);
                                        if (actionView != null) {
                                            StatsRowBinding actionBinding = StatsRowBinding.bind(actionView);
                                            i = R.id.sub_message_text;
                                            TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.sub_message_text);
                                            if (messageText != null) {
                                                i = R.id.sub_progress_bar;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.sub_progress_bar);
                                                if (progressBar != null) {
                                                    i = R.id.sub_secondary_progress_bar;
                                                    ProgressBar secondaryProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.sub_secondary_progress_bar);
                                                    if (secondaryProgressBar != null) {
                                                        i = R.id.sub_scroll_view;
                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.sub_scroll_view);
                                                        if (scrollView != null) {
                                                            i = R.id.sub_header_text;
                                                            TextView headerText = (TextView) ViewBindings.findChildViewById(view, R.id.sub_header_text);
                                                            if (headerText != null) {
                                                                i = R.id.sub_footer_text;
                                                                TextView footerText = (TextView) ViewBindings.findChildViewById(view, R.id.sub_footer_text);
                                                                if (footerText != null) {
                                                                    // rootLayout is passed in as both root and
                                                                    // container.
                                                                    return new DetailScreenBinding(rootLayout, primaryButton, closeButton, rootLayout, guidelineStart, guidelineTop, guidelineEnd, guidelineBottom, stepBinding, summaryBinding, actionBinding, messageText, progressBar, secondaryProgressBar, scrollView, headerText, footerText);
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
        // Reached only after a null lookup, with i holding the id of the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes a null parent and false, so the root is created detached. Without a parent, the
     * layout params written on the root element in XML are not applied.
     */
    public static DetailScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflating with parent supplies layout params without attaching. addView happens only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static DetailScreenBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. The attaching is done by the
        // addView below, so inflate returns the inflated root and not parent, and that root is
        // what bind receives.
        View root = layoutInflater.inflate(R.layout.activity_subscription_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws once the root is already inside
        // parent.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that is also exposed as container.
        return this.root;
    }
}
