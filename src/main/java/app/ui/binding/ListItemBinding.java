/*
 * Binds an item layout to typed fields under a ConstraintLayout root: a header, title and subtitle
 * texts, two divider views, a label, a value text and an action button. bind resolves each child
 * by id in a fixed order and builds a binding only when all are present. Otherwise it throws,
 * naming the first id that is missing. Several ids are also used by other bindings: the label and
 * value come from options_dialog_title and options_dialog_message, and the button comes from
 * collection_limit_first.
 */
package app.ui.binding;

import com.fenrenex.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {

    public final Button actionButton;

    /**
     * Typed as plain View, so bind does no cast here and accepts any kind of view that carries the
     * id.
     */
    public final View bottomDivider;

    /**
     * Also a plain View, looked up under collection_empty_divider with no cast.
     */
    public final View divider;

    public final LinearLayout header;

    public final TextView labelText;

    private final ConstraintLayout root;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Arguments are positional and several share a type. Swapping divider and bottomDivider, or
     * any two TextViews, compiles but misassigns.
     */
    private ListItemBinding(ConstraintLayout root, LinearLayout header, TextView titleText, TextView subtitleText, View divider, TextView labelText, Button actionButton, TextView valueText, View bottomDivider) {
        this.root = root;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.labelText = labelText;
        this.actionButton = actionButton;
        this.valueText = valueText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * The lookup order is header, title, subtitle, divider, label, button, value, bottom divider.
     * Example: if everything through the divider is found but options_dialog_title is absent, i
     * was just set to that id, the chain ends, and the message names it.
     */
    public static ListItemBinding bind(View view) {
        int i = R.id.collection_empty_header;
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.collection_empty_header);
        if (header != null) {
            i = R.id.collection_empty_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.collection_empty_title);
            if (titleText != null) {
                i = R.id.collection_empty_subtitle;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.collection_empty_subtitle);
                if (subtitleText != null) {
                    i = R.id.collection_empty_divider;
                    View divider = ViewBindings.findChildViewById(view, R.id.collection_empty_divider);
                    if (divider != null) {
                        // The label is looked up under options_dialog_title, the id DialogBinding
                        // uses for its title.
                        i = R.id.options_dialog_title;
                        TextView labelText = (TextView) ViewBindings.findChildViewById(view, R.id.options_dialog_title);
                        if (labelText != null) {
                            i = R.id.collection_limit_first;
                            Button actionButton = (Button) ViewBindings.findChildViewById(view, R.id.collection_limit_first);
                            if (actionButton != null) {
                                i = R.id.options_dialog_message;
                                TextView valueText = (TextView) ViewBindings.findChildViewById(view, R.id.options_dialog_message);
                                if (valueText != null) {
                                    i = R.id.collection_empty_bottom_divider;
                                    View bottomDivider = ViewBindings.findChildViewById(view, R.id.collection_empty_bottom_divider);
                                    if (bottomDivider != null) {
                                        // The ConstraintLayout cast happens only here, after all
                                        // eight lookups have succeeded. A root of another type
                                        // throws ClassCastException instead of the missing-view
                                        // message.
                                        return new ListItemBinding((ConstraintLayout) view, header, titleText, subtitleText, divider, labelText, actionButton, valueText, bottomDivider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left in i into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
