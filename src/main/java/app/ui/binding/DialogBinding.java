/*
 * Gives typed access to a dialog's title and message texts and its cancel and confirm buttons, all
 * inside a root LinearLayout. bind finds them by their options_dialog_ ids and builds a binding
 * only when all four exist. getRoot returns the view that was bound.
 */
package app.ui.binding;

import com.fenrenex.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding implements ViewBinding {

    public final Button cancelButton;

    public final Button confirmButton;

    public final TextView messageText;

    private final LinearLayout root;

    public final TextView titleText;

    private DialogBinding(LinearLayout root, Button cancelButton, TextView titleText, Button confirmButton, TextView messageText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    /**
     * Lookups run in the order cancel, title, confirm, message, and i tracks the id being sought.
     * If only the message is missing, the exception names options_dialog_message.
     */
    public static DialogBinding bind(View view) {
        int i = R.id.options_dialog_cancel;
        Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.options_dialog_cancel);
        if (cancelButton != null) {
            i = R.id.options_dialog_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.options_dialog_title);
            if (titleText != null) {
                i = R.id.options_dialog_confirm;
                Button confirmButton = (Button) ViewBindings.findChildViewById(view, R.id.options_dialog_confirm);
                if (confirmButton != null) {
                    i = R.id.options_dialog_message;
                    TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.options_dialog_message);
                    if (messageText != null) {
                        // The cast is the last step, so a root that is not a LinearLayout but has
                        // all four children throws ClassCastException.
                        return new DialogBinding((LinearLayout) view, cancelButton, titleText, confirmButton, messageText);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
