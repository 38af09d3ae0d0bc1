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

/**
 * View holder for the subscription_form layout. The root must be a LinearLayout and is returned by
 * both getRoot() and contentLayout.
 */
public final class SubscriptionFormBinding implements LayoutBinding {

    /**
     * Field declarations follow no set order; bind has to match the constructor's parameter list
     * instead.
     */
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
    public final IncludedBinding detailsSection;
    public final TextView descriptionText;
    private final LinearLayout rootView;
    public final CheckBox secondCheckBox;
    public final Button saveButton;
    public final Button cancelButton;
    public final LinearLayout contentLayout;

    /**
     * Seven CheckBox parameters and eight TextView parameters sit next to each other. Swapping two
     * of them in bind still compiles and silently binds the wrong views.
     */
    private SubscriptionFormBinding(LinearLayout linearLayout, Button button, Button button2, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, TextView textView, IncludedBinding includedBinding, TextView textView2, TextView textView3, EditText editText, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, Toolbar toolbar, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.saveButton = button;
        this.cancelButton = button2;
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
        this.thirdCheckBox = checkBox3;
        this.fourthCheckBox = checkBox4;
        this.fifthCheckBox = checkBox5;
        this.sixthCheckBox = checkBox6;
        this.seventhCheckBox = checkBox7;
        this.titleText = textView;
        this.detailsSection = includedBinding;
        this.descriptionText = textView2;
        this.summaryText = textView3;
        this.codeInput = editText;
        this.firstLabel = textView4;
        this.secondLabel = textView5;
        this.thirdLabel = textView6;
        this.fourthLabel = textView7;
        this.fifthLabel = textView8;
        this.toolbar = toolbar;
        this.contentLayout = linearLayout2;
    }

    /**
     * All views here are required. i always holds the ID being sought, so the exception names the
     * first one missing. The lookup order only decides which missing view is reported first.
     */
    public static SubscriptionFormBinding bind(View view) {
        int i = ViewIds.saveButton;
        Button button = (Button) ViewFinder.findChild(view, i);
        if (button != null) {
            i = ViewIds.cancelButton;
            Button button2 = (Button) ViewFinder.findChild(view, i);
            if (button2 != null) {
                i = ViewIds.firstCheckBox;
                CheckBox checkBox = (CheckBox) ViewFinder.findChild(view, i);
                if (checkBox != null) {
                    i = ViewIds.secondCheckBox;
                    CheckBox checkBox2 = (CheckBox) ViewFinder.findChild(view, i);
                    if (checkBox2 != null) {
                        i = ViewIds.thirdCheckBox;
                        CheckBox checkBox3 = (CheckBox) ViewFinder.findChild(view, i);
                        if (checkBox3 != null) {
                            i = ViewIds.fourthCheckBox;
                            CheckBox checkBox4 = (CheckBox) ViewFinder.findChild(view, i);
                            if (checkBox4 != null) {
                                i = ViewIds.fifthCheckBox;
                                CheckBox checkBox5 = (CheckBox) ViewFinder.findChild(view, i);
                                if (checkBox5 != null) {
                                    i = ViewIds.sixthCheckBox;
                                    CheckBox checkBox6 = (CheckBox) ViewFinder.findChild(view, i);
                                    if (checkBox6 != null) {
                                        i = ViewIds.seventhCheckBox;
                                        CheckBox checkBox7 = (CheckBox) ViewFinder.findChild(view, i);
                                        if (checkBox7 != null) {
                                            // The titleText field is bound from the formTitleText
                                            // ID.
                                            i = ViewIds.formTitleText;
                                            TextView textView = (TextView) ViewFinder.findChild(view, i);
                                            if (textView != null) {
                                                i = ViewIds.detailsSection;
                                                // This is an included layout; only its root is
                                                // null-checked here, as a plain View.
                                                View detailsView = ViewFinder.findChild(view, i);
                                                if (detailsView != null) {
                                                    // The included layout's own views are resolved by
                                                    // IncludedBinding.bind, which runs before the
                                                    // remaining lookups.
                                                    IncludedBinding bind = IncludedBinding.bind(detailsView);
                                                    i = ViewIds.descriptionText;
                                                    TextView textView2 = (TextView) ViewFinder.findChild(view, i);
                                                    if (textView2 != null) {
                                                        i = ViewIds.summaryText;
                                                        TextView textView3 = (TextView) ViewFinder.findChild(view, i);
                                                        if (textView3 != null) {
                                                            i = ViewIds.codeInput;
                                                            EditText editText = (EditText) ViewFinder.findChild(view, i);
                                                            if (editText != null) {
                                                                i = ViewIds.firstLabel;
                                                                TextView textView4 = (TextView) ViewFinder.findChild(view, i);
                                                                if (textView4 != null) {
                                                                    i = ViewIds.secondLabel;
                                                                    TextView textView5 = (TextView) ViewFinder.findChild(view, i);
                                                                    if (textView5 != null) {
                                                                        i = ViewIds.thirdLabel;
                                                                        TextView textView6 = (TextView) ViewFinder.findChild(view, i);
                                                                        if (textView6 != null) {
                                                                            i = ViewIds.fourthLabel;
                                                                            TextView textView7 = (TextView) ViewFinder.findChild(view, i);
                                                                            if (textView7 != null) {
                                                                                i = ViewIds.fifthLabel;
                                                                                TextView textView8 = (TextView) ViewFinder.findChild(view, i);
                                                                                if (textView8 != null) {
                                                                                    i = ViewIds.toolbar;
                                                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChild(view, i);
                                                                                    if (toolbar != null) {
                                                                                        // The root itself is cast, not searched. A root of
                                                                                        // another type throws ClassCastException instead.
                                                                                        LinearLayout linearLayout = (LinearLayout) view;
                                                                                        // The root is passed twice, as rootView and as
                                                                                        // contentLayout.
                                                                                        return new SubscriptionFormBinding(linearLayout, button, button2, checkBox, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7, textView, bind, textView2, textView3, editText, textView4, textView5, textView6, textView7, textView8, toolbar, linearLayout);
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
        // Reached only after a null lookup. getResourceName turns i into a readable name such as
        // package:id/saveButton.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SubscriptionFormBinding inflate(LayoutInflater layoutInflater) {
        // Without a parent, the root's layout_* attributes from the XML are not applied.
        return inflate(layoutInflater, null, false);
    }

    public static SubscriptionFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout params. The z flag then adds
        // the view, which needs a non-null parent.
        View inflate = layoutInflater.inflate(LayoutIds.subscription_form, viewGroup, false);
        if (z) {
            // Adding happens before binding, so a missing required view throws after the view is
            // already in the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
