package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrenex.app.R;
import com.fenrenex.player.ui.PlayersLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding for MainActivity's layout ({@code R.layout.main_activity}).
 */
public final class MainActivityBinding implements ViewBinding {
  private final FrameLayout rootLayout;

  public final BottomNavigationView bottomPanel;

  public final PlayersLayout playersLayout;

  public final FrameLayout snackbarHostLayout;

  public final FrameLayout overlayContent;

  public final FrameLayout overlay;

  public final ImageView closeOverlayButton;

  public final ComposeView composeView;

  private MainActivityBinding(FrameLayout rootLayout, View[] views) {
    this.rootLayout = rootLayout;
    this.bottomPanel = (BottomNavigationView) views[0];
    this.playersLayout = (PlayersLayout) views[1];
    this.snackbarHostLayout = (FrameLayout) views[2];
    this.overlayContent = (FrameLayout) views[3];
    this.overlay = (FrameLayout) views[4];
    this.closeOverlayButton = (ImageView) views[5];
    this.composeView = (ComposeView) views[6];
  }

  public static MainActivityBinding bind(View view) {
    int[] ids = {R.id.bottom_panel, R.id.baseActivityPlayer, R.id.snackbar_host_layout, R.id.overlay_content,
        R.id.overlay, R.id.close_overlay_button, R.id.compose_view};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    return new MainActivityBinding((FrameLayout) view, views);
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.main_activity, null, false));
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
