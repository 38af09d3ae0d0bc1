/*
 * Binds a small icon-and-label layout, looking up both children by ID and failing with a
 * NullPointerException that names whichever one is missing. The layout is inflated straight into a
 * caller-supplied parent, so the resulting binding's root is that parent rather than a view of its
 * own.
 */
package app.subscription.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bindings.LayoutBinding;
import bindings.ViewFinder;

import res.LayoutIds;
import res.ViewIds;

public final class ItemIconBinding implements LayoutBinding {
    public final ImageView iconImage;
    public final TextView labelText;
    private final View rootView;

    private ItemIconBinding(View rootView, TextView labelText, ImageView iconImage) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The label is checked first, so if both views are missing the message names the label's ID.
     */
    public static ItemIconBinding bind(View view) {
        int i = ViewIds.labelText;
        TextView labelText = (TextView) ViewFinder.findChild(view, i);
        if (labelText != null) {
            i = ViewIds.iconImage;
            ImageView iconImage = (ImageView) ViewFinder.findChild(view, i);
            if (iconImage != null) {
                return new ItemIconBinding(view, labelText, iconImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    // Inflates the layout into the given parent and binds against the parent itself.
    public static ItemIconBinding inflateInto(LayoutInflater layoutInflater, ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate attaches the inflated views to parent.
            layoutInflater.inflate(LayoutIds.item_icon, parent);
            // getRoot of the returned binding is parent, not the inflated child views.
            return bind(parent);
        }
        // A null parent is rejected before anything is inflated.
        throw new NullPointerException("parent");
    }
}
