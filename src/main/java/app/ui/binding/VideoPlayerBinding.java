/*
 * Binds the video_player layout, a ConstraintLayout root with an exit button and a WebView.
 * inflate and inflateWithParent create the layout and pass its root to bind, which requires both
 * children. root and container are the same layout.
 */
package app.ui.binding;

import com.fenrenex.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrenex.app.features.capacitor.presentation.android.video.vimeo.VimeoExitButton;

public final class VideoPlayerBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final VimeoExitButton exitButton;

    private final ConstraintLayout root;

    public final WebView webView;

    private VideoPlayerBinding(ConstraintLayout root, VimeoExitButton exitButton, ConstraintLayout container, WebView webView) {
        this.root = root;
        this.exitButton = exitButton;
        this.container = container;
        this.webView = webView;
    }

    /**
     * Unlike the other bindings, i is moved to vimeo_web_view only after that lookup fails, just
     * before the code falls through to the throw. If the exit button is missing, i still holds
     * vimeo_exit_button.
     */
    public static VideoPlayerBinding bind(View view) {
        int i = R.id.vimeo_exit_button;
        VimeoExitButton exitButton = (VimeoExitButton) ViewBindings.findChildViewById(view, R.id.vimeo_exit_button);
        if (exitButton != null) {
            // The cast runs before the WebView lookup. A root that is not a ConstraintLayout
            // throws ClassCastException even when the WebView is missing.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.vimeo_web_view);
            if (webView != null) {
                return new VideoPlayerBinding(rootLayout, exitButton, rootLayout, webView);
            }
            i = R.id.vimeo_web_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VideoPlayerBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static VideoPlayerBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new root. It is attached only by the
        // explicit addView when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
