package app.ui.binding;

import com.fenrenex.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a list row, created only through bind. divider and bottomDivider are plain Views, so
 * any view type with those IDs is accepted.
 */
public final class ListItemBinding implements ViewBinding {

    public final Button actionButton;

    public final View bottomDivider;

    public final View divider;

    public final LinearLayout header;

    public final TextView labelText;

    private final ConstraintLayout root;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Arguments are positional and several share a type. view feeds divider and view2 feeds
     * bottomDivider. Swapping them, or any two TextViews, compiles but misassigns.
     */
    private ListItemBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, TextView textView2, View view, TextView textView3, Button button, TextView textView4, View view2) {
        this.root = constraintLayout;
        this.header = linearLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.divider = view;
        this.labelText = textView3;
        this.actionButton = button;
        this.valueText = textView4;
        this.bottomDivider = view2;
    }

    /**
     * Lookups run in a fixed order with i set just before each one. The first null stops the
     * search and is the one reported.
     */
    public static ListItemBinding bind(View view) {
        int i = R.id.collection_empty_header;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.collection_empty_header);
        if (linearLayout != null) {
            i = R.id.collection_empty_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.collection_empty_title);
            if (textView != null) {
                i = R.id.collection_empty_subtitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.collection_empty_subtitle);
                if (textView2 != null) {
                    i = R.id.collection_empty_divider;
                    // A plain View lookup needs no cast, so only a missing view can fail here.
                    View view2 = ViewBindings.findChildViewById(view, R.id.collection_empty_divider);
                    if (view2 != null) {
                        i = R.id.options_dialog_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.options_dialog_title);
                        if (textView3 != null) {
                            i = R.id.collection_limit_first;
                            Button button = (Button) ViewBindings.findChildViewById(view, R.id.collection_limit_first);
                            if (button != null) {
                                i = R.id.options_dialog_message;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.options_dialog_message);
                                if (textView4 != null) {
                                    i = R.id.collection_empty_bottom_divider;
                                    View view3 = ViewBindings.findChildViewById(view, R.id.collection_empty_bottom_divider);
                                    if (view3 != null) {
                                        // Casting the root to ConstraintLayout happens last. A
                                        // wrong root type surfaces as ClassCastException only when
                                        // every child is present.
                                        return new ListItemBinding((ConstraintLayout) view, linearLayout, textView, textView2, view2, textView3, button, textView4, view3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing child. i holds that child's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
