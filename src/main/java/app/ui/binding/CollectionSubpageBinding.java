/*
 * Holds typed references to the views of a collection subpage layout so callers can reach them
 * without repeated ID lookups. The static bind method is the only way to build an instance. It
 * takes an already inflated root, finds each required child by resource ID in a fixed order, hands
 * the status child to StatusBinding.bind, and passes everything to the private constructor. If any
 * lookup fails, it stops at that point and throws an exception naming the missing ID, so a
 * returned binding has every field set. The root must itself be a ConstraintLayout, because it is
 * cast and stored both as the root and as wrapperCollectionSubpage.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrenex.app.R;
import com.fenrenex.app.features.collection.RecyclerViewWithEmptyView;
import com.fenrenex.feature.shared.ui.views.NoInternetConnectionView;
import com.fenrenex.player.ui.download_toggle.PlaylistDownloadButtonView;
import com.fenrenex.player.ui.playbutton.FreemiumRadioButton;
import com.fenrenex.player.ui.playbutton.PlayAllButton;

/**
 * All fields are final and refer to views inside the one tree passed to bind; the binding holds no
 * copies, so a freshly inflated tree needs a new call to bind.
 */
public final class CollectionSubpageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageButton btnToggleViewMode;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RecyclerViewWithEmptyView collectionItems;

  @NonNull
  public final Button createButton;

  @NonNull
  public final ProgressBar createProgress;

  @NonNull
  public final PlaylistDownloadButtonView downloadButton;

  @NonNull
  public final AppCompatEditText editTextSearchInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final FreemiumRadioButton freemiumRadioButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final PlayAllButton playAllButton;

  @NonNull
  public final FrameLayout listWrapper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final NoInternetConnectionView noInternetView;

  /**
   * Set to the same object as rootView, so changes made through either reference affect the one
   * root layout.
   */
  @NonNull
  public final ConstraintLayout wrapperCollectionSubpage;

  /**
   * Child binding built from the view found under R.id.collection_subpage_status, giving access to
   * that section's own views through StatusBinding.
   */
  @NonNull
  public final StatusBinding statusBinding;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Only bind calls this constructor. It just stores each argument and does no null checks of its
   * own, relying on bind having verified each lookup first.
   */
  private CollectionSubpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button primaryButton, @NonNull ImageButton btnToggleViewMode,
      @NonNull Button secondaryButton, @NonNull RecyclerViewWithEmptyView collectionItems,
      @NonNull Button createButton, @NonNull ProgressBar createProgress,
      @NonNull PlaylistDownloadButtonView downloadButton, @NonNull AppCompatEditText editTextSearchInput,
      @NonNull TextView titleText, @NonNull LinearLayout listLayout,
      @NonNull FreemiumRadioButton freemiumRadioButton, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull LinearLayout headerLayout,
      @NonNull FrameLayout loadingView, @NonNull LinearLayout bottomLayout,
      @NonNull PlayAllButton playAllButton, @NonNull FrameLayout listWrapper,
      @NonNull Toolbar toolbar, @NonNull TextView subtitleText, @NonNull TextView statusText,
      @NonNull NoInternetConnectionView noInternetView, @NonNull ConstraintLayout wrapperCollectionSubpage,
      @NonNull StatusBinding statusBinding, @NonNull FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.btnToggleViewMode = btnToggleViewMode;
    this.secondaryButton = secondaryButton;
    this.collectionItems = collectionItems;
    this.createButton = createButton;
    this.createProgress = createProgress;
    this.downloadButton = downloadButton;
    this.editTextSearchInput = editTextSearchInput;
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.freemiumRadioButton = freemiumRadioButton;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.bottomLayout = bottomLayout;
    this.playAllButton = playAllButton;
    this.listWrapper = listWrapper;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.noInternetView = noInternetView;
    this.wrapperCollectionSubpage = wrapperCollectionSubpage;
    this.statusBinding = statusBinding;
    this.overlayFrame = overlayFrame;
  }

  /**
   * Returns the root stored at construction, typed as ConstraintLayout rather than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the matching layout and does not inflate anything itself.
   * ViewBindings.findChildViewById returns null when no descendant has the ID. Each cast assumes
   * its ID maps to the declared widget type, so a view of another type raises ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static CollectionSubpageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is assigned before each search so that, after a
    // break, it names exactly the view that was not found.
    int id;
    // Labeled block used as an early exit. Any failed lookup breaks out to the error code after
    // the block, while full success returns from inside it, so the code after the block runs only
    // on failure.
    missingId: {
      // Lookup order matters for the error: if several views are missing, the exception reports
      // the first in this sequence, for example add_button before toolbar.
      id = R.id.add_button;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.add_to_playlist_button;
      ImageButton btnToggleViewMode = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToggleViewMode == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.collection_subpage_rv;
      RecyclerViewWithEmptyView collectionItems = (RecyclerViewWithEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (collectionItems == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button createButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.btn_order;
      ProgressBar createProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (createProgress == null) {
        break missingId;
      }

      id = R.id.download;
      PlaylistDownloadButtonView downloadButton = (PlaylistDownloadButtonView) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText editTextSearchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchInput == null) {
        break missingId;
      }

      id = R.id.subpage_title_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.adapter_container;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.collection_subpage_radio_button;
      FreemiumRadioButton freemiumRadioButton = (FreemiumRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (freemiumRadioButton == null) {
        break missingId;
      }

      id = R.id.collection_subpage_start_margin;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.collection_subpage_end_margin;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.collection_subpage_heading_layer;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.left_panel;
      FrameLayout loadingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.collection_subpage_lyo_2;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.playall;
      PlayAllButton playAllButton = (PlayAllButton) ViewBindings.findChildViewById(rootView, id);
      if (playAllButton == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout listWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.subpage_subtitle_tv;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subpages_status_tv;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_view;
      NoInternetConnectionView noInternetView = (NoInternetConnectionView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }

      // The root itself is cast here, not looked up, so a root of another type throws
      // ClassCastException at this point even if the remaining IDs are present.
      ConstraintLayout wrapperCollectionSubpage = (ConstraintLayout) rootView;

      id = R.id.collection_subpage_status;
      // Looked up as a plain View because it is only handed to StatusBinding.bind rather than
      // stored directly.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // Runs only after the null check, so StatusBinding.bind never receives null from here; any
      // failure inside that method propagates out of this call.
      StatusBinding statusBinding = StatusBinding.bind(statusView);

      id = R.id.snack_bar_view;
      // Last required lookup; if it fails, the common throw below still runs, with id set to
      // R.id.snack_bar_view.
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      // wrapperCollectionSubpage appears twice because it fills both the private root and the public wrapperCollectionSubpage
      // field.
      return new CollectionSubpageBinding(wrapperCollectionSubpage, primaryButton, btnToggleViewMode,
          secondaryButton, collectionItems, createButton, createProgress, downloadButton, editTextSearchInput,
          titleText, listLayout, freemiumRadioButton, startGuideline, endGuideline, headerLayout, loadingView,
          bottomLayout, playAllButton, listWrapper, toolbar, subtitleText, statusText,
          noInternetView, wrapperCollectionSubpage, statusBinding, overlayFrame);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full
    // package:type/entry name, so a missing toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding: every failure ends in this exception, and its message
    // is the only place the missing view is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
