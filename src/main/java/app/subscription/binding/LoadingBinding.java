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

/**
 * View holder for the loading layout. The root must be a ConstraintLayout and is returned by both
 * getRoot() and rootLayout.
 */
public final class LoadingBinding implements LayoutBinding {
    public final TextView bodyText;
    public final TextView captionText;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    private final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final TextView titleText;

    private LoadingBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, Toolbar toolbar, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.progressBar = progressBar;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.bodyText = textView4;
        this.toolbar = toolbar;
        this.rootLayout = constraintLayout2;
    }

    /**
     * Every view is required. i tracks the ID being sought, so the exception names the first
     * missing one.
     */
    public static LoadingBinding bind(View view) {
        int i = ViewIds.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChild(view, i);
        if (progressBar != null) {
            // titleText is bound from the loadingTitleText ID, and bodyText below from the
            // footerText ID.
            i = ViewIds.loadingTitleText;
            TextView textView = (TextView) ViewFinder.findChild(view, i);
            if (textView != null) {
                i = ViewIds.subtitleText;
                TextView textView2 = (TextView) ViewFinder.findChild(view, i);
                if (textView2 != null) {
                    i = ViewIds.captionText;
                    TextView textView3 = (TextView) ViewFinder.findChild(view, i);
                    if (textView3 != null) {
                        i = ViewIds.footerText;
                        TextView textView4 = (TextView) ViewFinder.findChild(view, i);
                        if (textView4 != null) {
                            i = ViewIds.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChild(view, i);
                            if (toolbar != null) {
                                // A root of another type throws ClassCastException, not the
                                // missing-view exception.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                return new LoadingBinding(constraintLayout, progressBar, textView, textView2, textView3, textView4, toolbar, constraintLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout params. Adding the view to the
        // parent is left to the z flag, which needs a non-null parent.
        View inflate = layoutInflater.inflate(LayoutIds.loading, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
