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

/**
 * Unlike the other bindings, the root is kept as a plain View without a cast. It may be a parent
 * that also holds other children.
 */
public final class ItemIconBinding implements LayoutBinding {
    public final ImageView iconImage;
    public final TextView labelText;
    private final View rootView;

    private ItemIconBinding(View view, TextView textView, ImageView imageView) {
        this.rootView = view;
        this.labelText = textView;
        this.iconImage = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemIconBinding bind(View view) {
        int i = ViewIds.labelText;
        TextView textView = (TextView) ViewFinder.findChild(view, i);
        if (textView != null) {
            i = ViewIds.iconImage;
            ImageView imageView = (ImageView) ViewFinder.findChild(view, i);
            if (imageView != null) {
                return new ItemIconBinding(view, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    // Inflates the layout into the given parent and binds against the parent itself.
    public static ItemIconBinding inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated views to viewGroup.
            layoutInflater.inflate(LayoutIds.item_icon, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected before anything is inflated.
        throw new NullPointerException("parent");
    }
}
