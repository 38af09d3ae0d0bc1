/*
 * Binds a screen to typed fields under a ConstraintLayout root: a back button, title and subtitle
 * texts, a RecyclerView list and two buttons. bind resolves each child by id and returns a binding
 * only when all six exist. The title and subtitle use the options_dialog_ ids that DialogBinding
 * also uses, and the first button uses collection_limit_first, as ListItemBinding does.
 */
package app.ui.binding;

import com.fenrenex.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {

    public final ImageButton backButton;

    public final Button firstButton;

    public final RecyclerView recyclerView;

    private final ConstraintLayout root;

    public final Button secondButton;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Arguments are assigned by position. It takes two Buttons and two TextViews, so swapping
     * either pair compiles but fills the wrong fields.
     */
    private RecyclerListBinding(ConstraintLayout root, ImageButton backButton, TextView titleText, RecyclerView recyclerView, Button firstButton, TextView subtitleText, Button secondButton) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.firstButton = firstButton;
        this.subtitleText = subtitleText;
        this.secondButton = secondButton;
    }

    /**
     * The lookup order is back button, title, list, first button, subtitle, second button.
     * Example: if only collection_limit_second is missing, i holds that id when the throw is
     * reached, and the message names it.
     */
    public static RecyclerListBinding bind(View view) {
        int i = R.id.collection_limit_back;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.collection_limit_back);
        if (backButton != null) {
            i = R.id.options_dialog_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.options_dialog_title);
            if (titleText != null) {
                i = R.id.collection_limit_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.collection_limit_list);
                if (recyclerView != null) {
                    i = R.id.collection_limit_first;
                    Button firstButton = (Button) ViewBindings.findChildViewById(view, R.id.collection_limit_first);
                    if (firstButton != null) {
                        i = R.id.options_dialog_message;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.options_dialog_message);
                        if (subtitleText != null) {
                            i = R.id.collection_limit_second;
                            Button secondButton = (Button) ViewBindings.findChildViewById(view, R.id.collection_limit_second);
                            if (secondButton != null) {
                                // The cast is the last step, taken only after all six lookups
                                // succeed. A root that is not a ConstraintLayout throws
                                // ClassCastException.
                                return new RecyclerListBinding((ConstraintLayout) view, backButton, titleText, recyclerView, firstButton, subtitleText, secondButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, with i holding the id of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
