package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrenex.app.R;

/**
 * Holds the views of the message_view layout, a merge layout: it inflates into its parent, which
 * becomes the root.
 */
public final class MessageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View banner;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button button;

  private MessageViewBinding(@NonNull View rootView, @NonNull View banner, @NonNull TextView messageText,
      @NonNull Button button) {
    this.rootView = rootView;
    this.banner = banner;
    this.messageText = messageText;
    this.button = button;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.message_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageViewBinding bind(@NonNull View rootView) {
    int id = R.id.banner;
    View banner = ViewBindings.findChildViewById(rootView, id);
    if (banner != null) {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText != null) {
        id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
          return new MessageViewBinding(rootView, banner, messageText, button);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
