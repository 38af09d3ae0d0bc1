/*
 * Binds the views of an inflated loading screen (a progress bar, four texts and a toolbar) to
 * typed fields. inflate builds the tree and optionally adds it to a parent, then bind looks up
 * every child by ID in a fixed order. The binding is built only if all six children are present,
 * so every field of a constructed binding is non-null. A missing child ends in a
 * NullPointerException naming its resource, and a root that is not a ConstraintLayout ends in a
 * ClassCastException.
 */
package app.subscription.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.LayoutBinding;
import bindings.ViewFinder;

import res.LayoutIds;
import res.ViewIds;

public final class LoadingBinding implements LayoutBinding {
    public final TextView bodyText;
    public final TextView captionText;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    /**
     * Same object as rootLayout, since both come from the root view passed to bind.
     */
    private final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final TextView titleText;

    private LoadingBinding(ConstraintLayout rootView, ProgressBar progressBar, TextView titleText, TextView subtitleText, TextView captionText, TextView bodyText, Toolbar toolbar, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.bodyText = bodyText;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }

    /**
     * i is updated before each lookup, so when the chain falls through it holds the first missing
     * ID in lookup order. For example, with subtitleText and toolbar both absent, the chain stops
     * at subtitleText and only that ID is reported; toolbar is never looked up.
     */
    public static LoadingBinding bind(View view) {
        int i = ViewIds.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChild(view, i);
        if (progressBar != null) {
            i = ViewIds.loadingTitleText;
            TextView titleText = (TextView) ViewFinder.findChild(view, i);
            if (titleText != null) {
                i = ViewIds.subtitleText;
                TextView subtitleText = (TextView) ViewFinder.findChild(view, i);
                if (subtitleText != null) {
                    i = ViewIds.captionText;
                    TextView captionText = (TextView) ViewFinder.findChild(view, i);
                    if (captionText != null) {
                        // The bodyText field is filled from the view whose ID is footerText.
                        i = ViewIds.footerText;
                        TextView bodyText = (TextView) ViewFinder.findChild(view, i);
                        if (bodyText != null) {
                            i = ViewIds.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChild(view, i);
                            if (toolbar != null) {
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                return new LoadingBinding(rootLayout, progressBar, titleText, subtitleText, captionText, bodyText, toolbar, rootLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With no parent, nothing is attached and the root gets no layout params from a container,
     * leaving its placement to the caller.
     */
    public static LoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. Adding the view to the
        // parent is left to attachToParent, which needs a non-null parent.
        View root = layoutInflater.inflate(LayoutIds.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
