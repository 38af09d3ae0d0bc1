/*
 * Holds direct references to the views of the collapsing-header screen so callers can reach them
 * without repeated lookups. inflate builds the tree from DimenIds2.collapsingHeaderLayout,
 * optionally adds it to a parent, and hands the new root to bind. bind can also be called on its
 * own for a tree built elsewhere. bind searches below the root for twenty-three ids in a fixed
 * order and uses the root itself as the PlayersLayout. It then either returns a binding whose
 * fields are all non-null or throws naming the first id it could not find. After construction the
 * binding does not change: every field is final and points into the tree returned by getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenrenex.feature.shared.ui.views.GeoBlockedView;
import com.fenrenex.feature.shared.ui.views.NoInternetConnectionView;
import com.fenrenex.player.ui.PlayersLayout;
import com.fenrenex.player.ui.download_toggle.PlaylistDownloadButtonView;
import com.fenrenex.player.ui.playbutton.FreemiumRadioButton;
import com.fenrenex.player.ui.playbutton.OfflinePlayAllButton;

import app.playback2.DimenIds2;
import app.playback2.LayoutIds;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * so every instance has passed all of the lookups below.
 */
@SuppressWarnings("NullableProblems")
public final class CollapsingHeaderBinding implements ViewBinding {
  
  /**
   * The root that bind received; bind casts it to PlayersLayout partway through the lookups, so a
   * root of any other type fails with ClassCastException before a binding exists.
   */
  private final PlayersLayout rootView;
  
  public final ConstraintLayout container;
  public final AppBarLayout appBar;
  public final ImageView backdropImage;
  public final ImageButton backButton;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final CoordinatorLayout coordinator;
  public final ImageView headerImage;
  public final ConstraintLayout contentLayout;
  public final PlaylistDownloadButtonView downloadButton;
  public final FreemiumRadioButton freemiumRadioButton;
  public final Guideline guideline;
  public final OfflinePlayAllButton playAllButton;
  public final FrameLayout frame;
  /**
   * Same object as rootView. bind casts the root instead of searching for it, because
   * ViewBindings.findChildViewById only searches below the root and never returns the root itself.
   */
  public final PlayersLayout playersLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final ProgressBar progressBar;
  public final Toolbar toolbar;
  public final TextView emptyText;
  public final RecyclerView recyclerView;
  public final GeoBlockedView geoBlockedView;
  public final NoInternetConnectionView noInternetView;
  public final ImageButton buttonShare;
  /**
   * Typed only as View, so bind applies no cast to it and accepts any view class that carries this
   * id.
   */
  public final View contentContainer;
  
  /**
   * Only stores references; the lookups and null checks all happen in bind, which is the only
   * caller.
   */
  private CollapsingHeaderBinding(@NonNull PlayersLayout rootView, @NonNull ConstraintLayout container, @NonNull AppBarLayout appBar,
      @NonNull ImageView backdropImage, @NonNull ImageButton backButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView headerImage, @NonNull ConstraintLayout contentLayout,
      @NonNull PlaylistDownloadButtonView downloadButton, @NonNull FreemiumRadioButton freemiumRadioButton, @NonNull Guideline guideline,
      @NonNull OfflinePlayAllButton playAllButton, @NonNull FrameLayout frame, @NonNull PlayersLayout playersLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView, @NonNull GeoBlockedView geoBlockedView,
      @NonNull NoInternetConnectionView noInternetView, @NonNull ImageButton buttonShare, @NonNull View contentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.appBar = appBar;
    this.backdropImage = backdropImage;
    this.backButton = backButton;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.headerImage = headerImage;
    this.contentLayout = contentLayout;
    this.downloadButton = downloadButton;
    this.freemiumRadioButton = freemiumRadioButton;
    this.guideline = guideline;
    this.playAllButton = playAllButton;
    this.frame = frame;
    this.playersLayout = playersLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.geoBlockedView = geoBlockedView;
    this.noInternetView = noInternetView;
    this.buttonShare = buttonShare;
    this.contentContainer = contentContainer;
  }
  
  /**
   * Returns the PlayersLayout that bind received, which is also playersLayout, typed more narrowly
   * than the View that ViewBinding declares.
   */
  @NonNull
  public PlayersLayout getRoot() {
    return rootView;
  }
  
  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater and adding the view afterwards lets parent supply layout
    // parameters for the root's XML attributes, while attachment is decided separately by
    // attachToParent.
    View root = inflater.inflate(DimenIds2.collapsingHeaderLayout, parent, false);
    // Attachment happens before bind runs, so if bind then throws, the root that could not be
    // bound stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the freshly inflated tree, so a missing id here means the layout resource
    // and this class disagree about which views exist.
    return bind(root);
  }
  
  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to the error below.
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips the return and lands
    // on the resource-name lookup and the throw.
    missingId: {
      // Each id is stored in the shared variable before its lookup, so after a break id still
      // holds the one that failed. For example, if container and appBar are found but
      // backdropImage is not, id equals LayoutIds.backdropImage when the throw runs.
      id = LayoutIds.container;
      // The cast only matters for a non-null result. A view of the wrong class under this id
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      
      id = LayoutIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      
      id = LayoutIds.backdropImage;
      ImageView backdropImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }
      
      id = LayoutIds.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      
      id = LayoutIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      
      id = LayoutIds.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }
      
      id = LayoutIds.headerImage;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }
      
      id = LayoutIds.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      
      id = LayoutIds.downloadButton;
      PlaylistDownloadButtonView downloadButton = (PlaylistDownloadButtonView) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }
      
      id = LayoutIds.freemiumRadioButton;
      FreemiumRadioButton freemiumRadioButton = (FreemiumRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (freemiumRadioButton == null) {
        break missingId;
      }
      
      id = LayoutIds.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      
      id = LayoutIds.playAllButton;
      OfflinePlayAllButton playAllButton = (OfflinePlayAllButton) ViewBindings.findChildViewById(rootView, id);
      if (playAllButton == null) {
        break missingId;
      }
      
      id = LayoutIds.frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      
      // A root that is not a PlayersLayout throws ClassCastException here, after the first
      // thirteen lookups have succeeded and before the last ten run.
      PlayersLayout playersLayout = (PlayersLayout) rootView;
      
      id = LayoutIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      
      id = LayoutIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      
      id = LayoutIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      
      id = LayoutIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      
      id = LayoutIds.emptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      
      id = LayoutIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      
      id = LayoutIds.geoBlockedView;
      GeoBlockedView geoBlockedView = (GeoBlockedView) ViewBindings.findChildViewById(rootView, id);
      if (geoBlockedView == null) {
        break missingId;
      }
      
      id = LayoutIds.noInternetView;
      NoInternetConnectionView noInternetView = (NoInternetConnectionView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      
      id = LayoutIds.shareButton;
      ImageButton buttonShare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }
      
      // No cast is applied, so the null check is the only requirement on this view.
      id = LayoutIds.content_container;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      
      // The root is cast a second time for the private rootView field, so rootView and
      // playersLayout end up as the same object.
      return new CollapsingHeaderBinding((PlayersLayout) rootView, container, appBar, backdropImage, backButton, collapsingToolbar,
          coordinator, headerImage, contentLayout, downloadButton, freemiumRadioButton, guideline, playAllButton, frame, playersLayout,
          titleText, subtitleText, progressBar, toolbar, emptyText, recyclerView, geoBlockedView, noInternetView, buttonShare,
          contentContainer);
    }
    // getResourceName turns the failing integer id into a readable name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so code that catches around bind sees a missing
    // layout view as a null error, with the id name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
