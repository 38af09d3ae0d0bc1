/*
 * Binds the views of an inflated subscription form to typed fields: two buttons, seven checkboxes,
 * a title, description and summary text, a code input, five labels, a toolbar and an included
 * details section. inflate builds the tree, optionally adds it to a parent, and passes its root to
 * bind. bind looks up all twenty children by ID in one fixed order and constructs the binding only
 * if every one is present, so every field of a built binding is non-null. The details section is
 * wrapped in its own IncludedBinding, and the root LinearLayout doubles as contentLayout.
 */
package app.subscription.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import bindings.LayoutBinding;
import bindings.ViewFinder;

import res.LayoutIds;
import res.ViewIds;

import includes.IncludedBinding;

public final class SubscriptionFormBinding implements LayoutBinding {

    public final CheckBox firstCheckBox;
    public final TextView firstLabel;
    public final TextView fourthLabel;
    public final TextView secondLabel;
    public final CheckBox seventhCheckBox;
    public final CheckBox sixthCheckBox;
    public final TextView summaryText;
    public final Toolbar toolbar;
    public final CheckBox thirdCheckBox;
    public final TextView thirdLabel;
    public final TextView titleText;
    public final EditText codeInput;
    public final CheckBox fourthCheckBox;
    public final TextView fifthLabel;
    public final CheckBox fifthCheckBox;
    /**
     * Built by IncludedBinding.bind from the child found under the detailsSection ID, not from
     * direct lookups of its inner views here.
     */
    public final IncludedBinding detailsSection;
    public final TextView descriptionText;
    /**
     * The root view given to bind; contentLayout refers to the same object.
     */
    private final LinearLayout rootView;
    public final CheckBox secondCheckBox;
    public final Button saveButton;
    public final Button cancelButton;
    public final LinearLayout contentLayout;

    /**
     * Arguments follow lookup order in bind, not field declaration order, with the root first and
     * repeated last as contentLayout.
     */
    private SubscriptionFormBinding(LinearLayout rootView, Button saveButton, Button cancelButton, CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox, CheckBox fourthCheckBox, CheckBox fifthCheckBox, CheckBox sixthCheckBox, CheckBox seventhCheckBox, TextView titleText, IncludedBinding detailsSection, TextView descriptionText, TextView summaryText, EditText codeInput, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, Toolbar toolbar, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.fifthCheckBox = fifthCheckBox;
        this.sixthCheckBox = sixthCheckBox;
        this.seventhCheckBox = seventhCheckBox;
        this.titleText = titleText;
        this.detailsSection = detailsSection;
        this.descriptionText = descriptionText;
        this.summaryText = summaryText;
        this.codeInput = codeInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
    }

    /**
     * Each required lookup first stores its ID in i, and the nested ifs stop at the first null, so
     * the thrown message names the first missing child in lookup order. For example, if
     * secondCheckBox and toolbar are both missing, the chain stops at secondCheckBox with i
     * holding its ID. toolbar is never looked up, and the message reports only secondCheckBox. A
     * child of the wrong class fails earlier, with a ClassCastException at its cast.
     */
    public static SubscriptionFormBinding bind(View view) {
        int i = ViewIds.saveButton;
        Button saveButton = (Button) ViewFinder.findChild(view, i);
        if (saveButton != null) {
            i = ViewIds.cancelButton;
            Button cancelButton = (Button) ViewFinder.findChild(view, i);
            if (cancelButton != null) {
                i = ViewIds.firstCheckBox;
                CheckBox firstCheckBox = (CheckBox) ViewFinder.findChild(view, i);
                if (firstCheckBox != null) {
                    i = ViewIds.secondCheckBox;
                    CheckBox secondCheckBox = (CheckBox) ViewFinder.findChild(view, i);
                    if (secondCheckBox != null) {
                        i = ViewIds.thirdCheckBox;
                        CheckBox thirdCheckBox = (CheckBox) ViewFinder.findChild(view, i);
                        if (thirdCheckBox != null) {
                            i = ViewIds.fourthCheckBox;
                            CheckBox fourthCheckBox = (CheckBox) ViewFinder.findChild(view, i);
                            if (fourthCheckBox != null) {
                                i = ViewIds.fifthCheckBox;
                                CheckBox fifthCheckBox = (CheckBox) ViewFinder.findChild(view, i);
                                if (fifthCheckBox != null) {
                                    i = ViewIds.sixthCheckBox;
                                    CheckBox sixthCheckBox = (CheckBox) ViewFinder.findChild(view, i);
                                    if (sixthCheckBox != null) {
                                        i = ViewIds.seventhCheckBox;
                                        CheckBox seventhCheckBox = (CheckBox) ViewFinder.findChild(view, i);
                                        if (seventhCheckBox != null) {
                                            // The title field is filled from the view whose ID is
                                            // formTitleText.
                                            i = ViewIds.formTitleText;
                                            TextView titleText = (TextView) ViewFinder.findChild(view, i);
                                            if (titleText != null) {
                                                i = ViewIds.detailsSection;
                                                // Found as a plain View with no cast because it is
                                                // handed whole to IncludedBinding.bind below.
                                                View detailsView = ViewFinder.findChild(view, i);
                                                if (detailsView != null) {
                                                    IncludedBinding detailsSection = IncludedBinding.bind(detailsView);
                                                    i = ViewIds.descriptionText;
                                                    TextView descriptionText = (TextView) ViewFinder.findChild(view, i);
                                                    if (descriptionText != null) {
                                                        i = ViewIds.summaryText;
                                                        TextView summaryText = (TextView) ViewFinder.findChild(view, i);
                                                        if (summaryText != null) {
                                                            i = ViewIds.codeInput;
                                                            EditText codeInput = (EditText) ViewFinder.findChild(view, i);
                                                            if (codeInput != null) {
                                                                i = ViewIds.firstLabel;
                                                                TextView firstLabel = (TextView) ViewFinder.findChild(view, i);
                                                                if (firstLabel != null) {
                                                                    i = ViewIds.secondLabel;
                                                                    TextView secondLabel = (TextView) ViewFinder.findChild(view, i);
                                                                    if (secondLabel != null) {
                                                                        i = ViewIds.thirdLabel;
                                                                        TextView thirdLabel = (TextView) ViewFinder.findChild(view, i);
                                                                        if (thirdLabel != null) {
                                                                            i = ViewIds.fourthLabel;
                                                                            TextView fourthLabel = (TextView) ViewFinder.findChild(view, i);
                                                                            if (fourthLabel != null) {
                                                                                i = ViewIds.fifthLabel;
                                                                                TextView fifthLabel = (TextView) ViewFinder.findChild(view, i);
                                                                                if (fifthLabel != null) {
                                                                                    i = ViewIds.toolbar;
                                                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChild(view, i);
                                                                                    if (toolbar != null) {
                                                                                        // The root must be a LinearLayout or this cast
                                                                                        // throws; it becomes both rootView and
                                                                                        // contentLayout.
                                                                                        LinearLayout rootLayout = (LinearLayout) view;
                                                                                        return new SubscriptionFormBinding(rootLayout, saveButton, cancelButton, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, sixthCheckBox, seventhCheckBox, titleText, detailsSection, descriptionText, summaryText, codeInput, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, toolbar, rootLayout);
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
     * Inflates without a parent and without attaching, leaving placement of the root to the
     * caller.
     */
    public static SubscriptionFormBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SubscriptionFormBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. attachToParent then
        // adds the view, which needs a non-null parent.
        View root = layoutInflater.inflate(LayoutIds.subscription_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind always gets the inflated root, never the parent, because attaching was done by
        // addView rather than by inflate.
        return bind(root);
    }

    /**
     * Same object as contentLayout.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
