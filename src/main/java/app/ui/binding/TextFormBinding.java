/*
 * Binds the text_form layout to typed fields under a ConstraintLayout root: a button, an included
 * sub-layout wrapped in its own binding, subtitle and status texts, an edit field with its
 * TextInputLayout, a progress bar and a toolbar. inflate and inflateWithParent create the layout
 * and hand its root to bind. bind resolves the children in a fixed order and throws, naming the
 * first id that is missing. root and container are the same object.
 */
package app.ui.binding;

import com.fenrenex.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class TextFormBinding implements ViewBinding {
    public final Button button;

    /**
     * Same object as root, offered publicly where root is private.
     */
    public final ConstraintLayout container;

    /**
     * Built by includes.IncludedBinding.bind on the view found under text_form_included.
     */
    public final includes.IncludedBinding included;

    public final AppCompatEditText inputField;

    public final TextInputLayout inputLayout;

    public final ProgressBar progressBar;

    private final ConstraintLayout root;

    public final TextView statusText;

    public final TextView subtitleText;

    public final Toolbar toolbar;

    private TextFormBinding(ConstraintLayout root, Button button, includes.IncludedBinding included, TextView subtitleText, AppCompatEditText inputField, TextInputLayout inputLayout, ProgressBar progressBar, Toolbar toolbar, TextView statusText, ConstraintLayout container) {
        this.root = root;
        this.button = button;
        this.included = included;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.statusText = statusText;
        this.container = container;
    }

    /**
     * Before each lookup, i is set to the id being sought. The order is button, included view,
     * subtitle, input field, input layout, progress bar, toolbar, status text. Example: if the
     * input field is found but text_form_input_layout is not, the message names
     * text_form_input_layout.
     */
    public static TextFormBinding bind(View view) {
        int i = R.id.text_form_button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.text_form_button);
        if (button != null) {
            i = R.id.text_form_included;
            View includedView = ViewBindings.findChildViewById(view, R.id.text_form_included);
            if (includedView != null) {
                // The nested binding is created as soon as its view is found, before the subtitle
                // lookup. If its bind throws, that exception propagates out of this method instead
                // of the missing-view message.
                includes.IncludedBinding includedBinding = includes.IncludedBinding.bind(includedView);
                i = R.id.text_form_subtitle;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.text_form_subtitle);
                if (subtitleText != null) {
                    i = R.id.text_form_input;
                    AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.text_form_input);
                    if (inputField != null) {
                        i = R.id.text_form_input_layout;
                        TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.text_form_input_layout);
                        if (inputLayout != null) {
                            i = R.id.text_form_progress;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.text_form_progress);
                            if (progressBar != null) {
                                i = R.id.text_form_toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.text_form_toolbar);
                                if (toolbar != null) {
                                    i = R.id.text_form_status;
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.text_form_status);
                                    if (statusText != null) {
                                        // The cast runs only after all eight lookups succeed. A
                                        // root of another type throws ClassCastException here.
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        return new TextFormBinding(rootLayout, button, includedBinding, subtitleText, inputField, inputLayout, progressBar, toolbar, statusText, rootLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id left in i into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * A null parent with false gives a detached root, and the layout params on the root element in
     * XML are not applied.
     */
    public static TextFormBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Returns the binding for the new root. Because bind runs after any attach, a missing view
     * throws while the root is already a child of parent.
     */
    public static TextFormBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; attaching is done by hand below when attachToParent is
        // true. If attachToParent is true and parent is null, addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.text_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that is also exposed as container.
        return this.root;
    }
}
