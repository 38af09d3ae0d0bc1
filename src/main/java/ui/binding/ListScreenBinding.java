/*
 * Holds references to the views of the list screen, built either by inflate from
 * DimenIds2.listScreenLayout or by calling bind on an existing tree. bind searches below the root
 * for twenty-three ids in a fixed order and uses the root itself as playersLayout. For the
 * included info row it calls InfoRowBinding.bind and stores the nested binding instead of a view.
 * It returns a binding with every field non-null, or throws naming the first id that was not
 * found. A failure inside the nested bind throws from there, with the nested id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrenex.feature.shared.ui.views.GeoBlockedView;
import com.fenrenex.feature.shared.ui.views.NoInternetConnectionView;
import com.fenrenex.player.ui.PlayersLayout;
import com.fenrenex.player.ui.download_toggle.PlaylistDownloadButtonView;
import com.fenrenex.player.ui.playbutton.OfflinePlayAllButton;

import app.playback2.DimenIds2;
import app.playback2.LayoutIds;
import com.fenrenex.app.R;

@SuppressWarnings("NullableProblems")
public final class ListScreenBinding implements ViewBinding {
  
  /**
   * Same object as playersLayout, because bind casts the root once for each of them.
   */
  private final PlayersLayout rootView;
  
  public final ConstraintLayout container;
  /**
   * Several fields take their view from ids with different names: recyclerView from itemList,
   * titleText from headlineText, subtitleText from descriptionText, emptyText from detailText and
   * infoRow from coordinator. Changes to the layout must keep these pairings.
   */
  public final RecyclerView recyclerView;
  public final TextView titleText;
  public final ImageButton backButton;
  public final TextView subtitleText;
  public final TextView emptyText;
  /**
   * A LinearLayout found under LayoutIds.coordinator. CollapsingHeaderBinding binds the same id as
   * a CoordinatorLayout, so each layout resource must give that id the class its own binding casts
   * to.
   */
  public final LinearLayout infoRow;
  public final ConstraintLayout contentLayout;
  public final PlaylistDownloadButtonView downloadButton;
  public final ConstraintLayout footer;
  /**
   * A nested binding rather than a view. Its root and its three text views come from
   * InfoRowBinding.bind on the included view.
   */
  public final InfoRowBinding includedInfo;
  public final TextView statusText;
  public final RecyclerView secondaryList;
  public final OfflinePlayAllButton playAllButton;
  public final PlayersLayout playersLayout;
  public final ProgressBar progressBar;
  public final TextView headerText;
  public final TextView subHeaderText;
  public final Toolbar toolbar;
  public final GeoBlockedView geoBlockedView;
  public final NoInternetConnectionView noInternetView;
  public final LinearLayout header;
  public final ImageButton buttonShare;
  /**
   * Typed only as View, so bind applies no cast to it.
   */
  public final View contentContainer;
  
  /**
   * Only stores references; bind is the only caller and has already checked every argument for
   * null.
   */
  private ListScreenBinding(@NonNull PlayersLayout rootView, @NonNull ConstraintLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull ImageButton backButton,
      @NonNull TextView subtitleText, @NonNull TextView emptyText, @NonNull LinearLayout infoRow,
      @NonNull ConstraintLayout contentLayout, @NonNull PlaylistDownloadButtonView downloadButton,
      @NonNull ConstraintLayout footer, @NonNull InfoRowBinding includedInfo, @NonNull TextView statusText,
      @NonNull RecyclerView secondaryList, @NonNull OfflinePlayAllButton playAllButton,
      @NonNull PlayersLayout playersLayout, @NonNull ProgressBar progressBar, @NonNull TextView headerText,
      @NonNull TextView subHeaderText, @NonNull Toolbar toolbar, @NonNull GeoBlockedView geoBlockedView,
      @NonNull NoInternetConnectionView noInternetView, @NonNull LinearLayout header,
      @NonNull ImageButton buttonShare, @NonNull View contentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.infoRow = infoRow;
    this.contentLayout = contentLayout;
    this.downloadButton = downloadButton;
    this.footer = footer;
    this.includedInfo = includedInfo;
    this.statusText = statusText;
    this.secondaryList = secondaryList;
    this.playAllButton = playAllButton;
    this.playersLayout = playersLayout;
    this.progressBar = progressBar;
    this.headerText = headerText;
    this.subHeaderText = subHeaderText;
    this.toolbar = toolbar;
    this.geoBlockedView = geoBlockedView;
    this.noInternetView = noInternetView;
    this.header = header;
    this.buttonShare = buttonShare;
    this.contentContainer = contentContainer;
  }
  
  /**
   * Returns the PlayersLayout given to bind, which is also playersLayout.
   */
  @NonNull
  public PlayersLayout getRoot() {
    return rootView;
  }
  
  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching and is added afterwards, so parent still supplies
    // layout parameters.
    View root = inflater.inflate(DimenIds2.listScreenLayout, parent, false);
    // The view is added before bind runs, so a failing bind leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to the error below.
    int id;
    // Every failed lookup breaks to the single throw after this block.
    missingId: {
      // id is assigned before each lookup, so after a break it holds the failing id. For example,
      // if only detailText is missing, the message names LayoutIds.detailText.
      id = LayoutIds.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      
      id = LayoutIds.itemList;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      
      id = LayoutIds.headlineText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      
      id = LayoutIds.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      
      id = LayoutIds.descriptionText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      
      id = LayoutIds.detailText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      
      id = LayoutIds.coordinator;
      LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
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
      
      id = LayoutIds.footer;
      ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      
      id = LayoutIds.includedInfo;
      // Kept as a plain View because only InfoRowBinding.bind needs its type, and that call casts
      // it to LinearLayout.
      View includedInfo = ViewBindings.findChildViewById(rootView, id);
      if (includedInfo == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the included row lacks one of its own views, the
      // exception names that nested id and the lookups below never run.
      InfoRowBinding binding_includedInfo = InfoRowBinding.bind(includedInfo);
      
      id = LayoutIds.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      
      id = LayoutIds.secondaryList;
      RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }
      
      id = LayoutIds.playAllButton;
      OfflinePlayAllButton playAllButton = (OfflinePlayAllButton) ViewBindings.findChildViewById(rootView, id);
      if (playAllButton == null) {
        break missingId;
      }
      
      // Cast after fourteen successful lookups; a root that is not a PlayersLayout throws
      // ClassCastException here.
      PlayersLayout playersLayout = (PlayersLayout) rootView;
      
      id = LayoutIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      
      id = LayoutIds.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      
      id = LayoutIds.subHeaderText;
      TextView subHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }
      
      id = LayoutIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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
      
      // The only id taken from R.id rather than LayoutIds. It must resolve to a LinearLayout below
      // the root.
      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      
      id = LayoutIds.shareButton;
      ImageButton buttonShare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }
      
      id = LayoutIds.content_container;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      
      // The root is cast again for rootView, and the nested InfoRowBinding is passed in place of
      // the included view.
      return new ListScreenBinding((PlayersLayout) rootView, container, recyclerView, titleText,
          backButton, subtitleText, emptyText, infoRow, contentLayout, downloadButton, footer,
          binding_includedInfo, statusText, secondaryList, playAllButton, playersLayout,
          progressBar, headerText, subHeaderText, toolbar, geoBlockedView, noInternetView, header,
          buttonShare, contentContainer);
    }
    // The message carries the resource name of the first failing id in this class. Nested failures
    // never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
