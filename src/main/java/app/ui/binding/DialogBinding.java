package app.ui.binding;

import com.fenrenex.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a two-button dialog layout, created only through bind. All four children are
 * required.
 */
public final class DialogBinding implements ViewBinding {

    public final Button cancelButton;

    public final Button confirmButton;

    public final TextView messageText;

    private final LinearLayout root;

    public final TextView titleText;

    /**
     * Arguments are positional. The two Buttons map to cancelButton, then confirmButton, so their
     * order matters.
     */
    private DialogBinding(LinearLayout linearLayout, Button button, TextView textView, Button button2, TextView textView2) {
        this.root = linearLayout;
        this.cancelButton = button;
        this.titleText = textView;
        this.confirmButton = button2;
        this.messageText = textView2;
    }

    /**
     * i is set before each lookup, so the error names the first view that is missing.
     */
    public static DialogBinding bind(View view) {
        int i = R.id.options_dialog_cancel;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.options_dialog_cancel);
        if (button != null) {
            i = R.id.options_dialog_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.options_dialog_title);
            if (textView != null) {
                i = R.id.options_dialog_confirm;
                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.options_dialog_confirm);
                if (button2 != null) {
                    i = R.id.options_dialog_message;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.options_dialog_message);
                    if (textView2 != null) {
                        // The root must be a LinearLayout, otherwise this cast throws
                        // ClassCastException.
                        return new DialogBinding((LinearLayout) view, button, textView, button2, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
