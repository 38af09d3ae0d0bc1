package app.ui.binding;

import com.fenrenex.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of the profile header layout. All fields are required, and root and container
 * refer to the same LinearLayout.
 */
public final class ProfileHeaderBinding implements ViewBinding {

    public final ShapeableImageView avatarImage;

    public final LinearLayout container;

    public final TextView emailText;

    public final TextView nameText;

    private final LinearLayout root;

    public final TextView titleText;

    public final Toolbar toolbar;

    public final TextView addressText;

    public final TextView phoneText;

    public final TextView websiteText;

    /**
     * Arguments are assigned by position. For example, textView3 becomes phoneText and textView4
     * becomes addressText. Swapping two TextView arguments still compiles but fills the wrong
     * fields.
     */
    private ProfileHeaderBinding(LinearLayout linearLayout, ShapeableImageView image, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, Toolbar toolbar, TextView textView6, LinearLayout container) {
        this.root = linearLayout;
        this.avatarImage = image;
        this.nameText = textView;
        this.emailText = textView2;
        this.phoneText = textView3;
        this.addressText = textView4;
        this.websiteText = textView5;
        this.toolbar = toolbar;
        this.titleText = textView6;
        this.container = container;
    }

    /**
     * i follows each lookup in order, so a failure reports the first missing view in this
     * sequence.
     */
    public static ProfileHeaderBinding bind(View view) {
        int i = 2131362303;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362303);
        if (shapeableImageView != null) {
            i = 2131362304;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362304);
            if (textView != null) {
                i = 2131362305;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362305);
                if (textView2 != null) {
                    i = 2131362321;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362321);
                    if (textView3 != null) {
                        i = 2131362322;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362322);
                        if (textView4 != null) {
                            i = 2131362527;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362527);
                            if (textView5 != null) {
                                i = 2131363123;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131363123);
                                if (toolbar != null) {
                                    i = 2131363126;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131363126);
                                    if (textView6 != null) {
                                        // The root must be a LinearLayout, otherwise this cast
                                        // throws ClassCastException.
                                        LinearLayout linearLayout = (LinearLayout) view;
                                        return new ProfileHeaderBinding(linearLayout, shapeableImageView, textView, textView2, textView3, textView4, textView5, toolbar, textView6, linearLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup, and i names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProfileHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * If z is true, viewGroup must be non-null. The view is added before bind, so it stays
     * attached even when bind throws.
     */
    public static ProfileHeaderBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_forgot_password, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
