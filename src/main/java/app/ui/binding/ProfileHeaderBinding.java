/*
 * Binds the activity_forgot_password layout, a LinearLayout root holding an image view, six text
 * views and a toolbar, to typed fields. inflate and inflateWithParent create the layout and pass
 * its root to bind. bind looks up each child by a numeric id literal and throws on the first one
 * that is missing. root and container hold the same layout.
 */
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

public final class ProfileHeaderBinding implements ViewBinding {

    public final ShapeableImageView avatarImage;

    /**
     * Same object as root, offered publicly where root is private.
     */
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
     * Arguments are assigned by position. Swapping two TextView arguments still compiles but fills
     * the wrong fields.
     */
    private ProfileHeaderBinding(LinearLayout root, ShapeableImageView avatarImage, TextView nameText, TextView emailText, TextView phoneText, TextView addressText, TextView websiteText, Toolbar toolbar, TextView titleText, LinearLayout container) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.websiteText = websiteText;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.container = container;
    }

    /**
     * Ids here are written as integer literals, not R.id references, so each literal must equal
     * the id the layout's view actually carries. i is set to the same literal before each lookup,
     * so the exception names the view that was not found. Order: avatar image, then the name,
     * email, phone, address and website texts, the toolbar, and finally the title text.
     */
    public static ProfileHeaderBinding bind(View view) {
        int i = 2131362303;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362303);
        if (avatarImage != null) {
            i = 2131362304;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362304);
            if (nameText != null) {
                i = 2131362305;
                TextView emailText = (TextView) ViewBindings.findChildViewById(view, 2131362305);
                if (emailText != null) {
                    i = 2131362321;
                    TextView phoneText = (TextView) ViewBindings.findChildViewById(view, 2131362321);
                    if (phoneText != null) {
                        i = 2131362322;
                        TextView addressText = (TextView) ViewBindings.findChildViewById(view, 2131362322);
                        if (addressText != null) {
                            i = 2131362527;
                            TextView websiteText = (TextView) ViewBindings.findChildViewById(view, 2131362527);
                            if (websiteText != null) {
                                i = 2131363123;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131363123);
                                if (toolbar != null) {
                                    i = 2131363126;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363126);
                                    if (titleText != null) {
                                        // The cast runs only after all eight lookups succeed. A
                                        // root that is not a LinearLayout then throws
                                        // ClassCastException.
                                        LinearLayout rootLayout = (LinearLayout) view;
                                        // rootLayout fills both the root and the container
                                        // parameters.
                                        return new ProfileHeaderBinding(rootLayout, avatarImage, nameText, emailText, phoneText, addressText, websiteText, toolbar, titleText, rootLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the numeric literal left in i to its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * A null parent with false leaves the root detached and ignores the layout params set on it in
     * XML.
     */
    public static ProfileHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null. The view is added before bind, so it
     * stays attached even when bind throws.
     */
    public static ProfileHeaderBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new root itself. Any attaching is done by
        // the explicit addView that follows.
        View root = layoutInflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received.
        return this.root;
    }
}
