/*
 * Holds typed references to the views of a collection overview screen, found by id under a root
 * LinearLayout. The constructor is private and only bind calls it. bind looks up each required
 * child in a fixed order and stops at the first one that is missing, so an instance is either
 * complete or never created. Callers read the six category views, the message and onboarding
 * views, the list, the texts, the menu button and the toolbar from the public fields, and getRoot
 * returns the view that was passed to bind.
 */
package app.ui.binding;

import com.fenrenex.app.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrenex.app.features.collection.overview.presentation.views.CollectionCategoryView;
import com.fenrenex.app.features.collection.overview.presentation.views.MessageView;
import com.fenrenex.feature.shared.ui.views.OnboardingMessageView;

public final class CollectionOverviewBinding implements ViewBinding {

    public final AppBarLayout appBar;

    /**
     * categoryOne through categorySix are filled from overview_category_albums, artists, events,
     * playlists, recordings and tracks, in that order. The field names carry no other link to
     * those ids.
     */
    public final CollectionCategoryView categoryFive;

    public final CollectionCategoryView categoryFour;

    public final CollectionCategoryView categoryOne;

    public final CollectionCategoryView categorySix;

    public final CollectionCategoryView categoryThree;

    public final CollectionCategoryView categoryTwo;

    /**
     * Gives public field access to the same layout that getRoot returns.
     */
    public final LinearLayout container;

    public final TextView emptyText;

    public final MessageView messageView;

    public final ImageButton menuButton;

    public final OnboardingMessageView onboardingView;

    /**
     * Kept private and exposed only through getRoot, as ViewBinding requires.
     */
    private final LinearLayout root;

    public final RecyclerView recyclerView;

    public final TextView sectionTitle;

    public final Toolbar toolbar;

    /**
     * Stores the arguments by position with no checks. bind calls it only after every lookup has
     * returned non-null, so none of the looked-up views is null in a built binding.
     */
    private CollectionOverviewBinding(LinearLayout root, AppBarLayout appBar, CollectionCategoryView categoryOne, CollectionCategoryView categoryTwo, CollectionCategoryView categoryThree, CollectionCategoryView categoryFour, CollectionCategoryView categoryFive, CollectionCategoryView categorySix, MessageView messageView, OnboardingMessageView onboardingView, RecyclerView recyclerView, TextView emptyText, ImageButton menuButton, TextView sectionTitle, Toolbar toolbar, LinearLayout container) {
        this.root = root;
        this.appBar = appBar;
        this.categoryOne = categoryOne;
        this.categoryTwo = categoryTwo;
        this.categoryThree = categoryThree;
        this.categoryFour = categoryFour;
        this.categoryFive = categoryFive;
        this.categorySix = categorySix;
        this.messageView = messageView;
        this.onboardingView = onboardingView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.menuButton = menuButton;
        this.sectionTitle = sectionTitle;
        this.toolbar = toolbar;
        this.container = container;
    }

    /**
     * Before each lookup, bind stores the id it is about to search for in i. A null result skips
     * every later step and reaches the throw with i still naming that view. Example: if the app
     * bar and the albums category are found but overview_category_artists is not, i holds that id,
     * and the message ends with its resource name in the form
     * package:id/overview_category_artists.
     */
    public static CollectionOverviewBinding bind(View view) {
        int i = R.id.overview_app_bar;
        // findChildViewById returns null when view is not a ViewGroup or when no descendant
        // carries the id, so each id must belong to a child of view, not to view itself.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.overview_app_bar);
        if (appBar != null) {
            i = R.id.overview_category_albums;
            CollectionCategoryView categoryOne = (CollectionCategoryView) ViewBindings.findChildViewById(view, R.id.overview_category_albums);
            if (categoryOne != null) {
                i = R.id.overview_category_artists;
                CollectionCategoryView categoryTwo = (CollectionCategoryView) ViewBindings.findChildViewById(view, R.id.overview_category_artists);
                if (categoryTwo != null) {
                    i = R.id.overview_category_events;
                    CollectionCategoryView categoryThree = (CollectionCategoryView) ViewBindings.findChildViewById(view, R.id.overview_category_events);
                    if (categoryThree != null) {
                        i = R.id.overview_category_playlists;
                        CollectionCategoryView categoryFour = (CollectionCategoryView) ViewBindings.findChildViewById(view, R.id.overview_category_playlists);
                        if (categoryFour != null) {
                            i = R.id.overview_category_recordings;
                            CollectionCategoryView categoryFive = (CollectionCategoryView) ViewBindings.findChildViewById(view, R.id.overview_category_recordings);
                            if (categoryFive != null) {
                                i = R.id.overview_category_tracks;
                                CollectionCategoryView categorySix = (CollectionCategoryView) ViewBindings.findChildViewById(view, R.id.overview_category_tracks);
                                if (categorySix != null) {
                                    i = R.id.overview_message_view;
                                    MessageView messageView = (MessageView) ViewBindings.findChildViewById(view, R.id.overview_message_view);
                                    if (messageView != null) {
                                        i = R.id.overview_onboarding_view;
                                        OnboardingMessageView onboardingView = (OnboardingMessageView) ViewBindings.findChildViewById(view, R.id.overview_onboarding_view);
                                        if (onboardingView != null) {
                                            i = R.id.overview_recycler_view;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.overview_recycler_view);
                                            if (recyclerView != null) {
                                                i = R.id.overview_empty_text;
                                                TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.overview_empty_text);
                                                if (emptyText != null) {
                                                    i = R.id.overview_menu_button;
                                                    ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.overview_menu_button);
                                                    if (menuButton != null) {
                                                        i = R.id.overview_section_title;
                                                        TextView sectionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.overview_section_title);
                                                        if (sectionTitle != null) {
                                                            // The toolbar is looked up under text_form_toolbar,
                                                            // the same id TextFormBinding uses for its toolbar.
                                                            i = R.id.text_form_toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.text_form_toolbar);
                                                            if (toolbar != null) {
                                                                // The cast comes only after every lookup has
                                                                // succeeded. A root that is not a LinearLayout
                                                                // therefore fails with ClassCastException instead of
                                                                // the missing-view message.
                                                                LinearLayout rootLayout = (LinearLayout) view;
                                                                // rootLayout is passed as both root and container.
                                                                return new CollectionOverviewBinding(rootLayout, appBar, categoryOne, categoryTwo, categoryThree, categoryFour, categoryFive, categorySix, messageView, onboardingView, recyclerView, emptyText, menuButton, sectionTitle, toolbar, rootLayout);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id in i into
        // a readable name for the message. The error is thrown as NullPointerException, so a catch
        // for that type also catches a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the exact object bind received, which is the view every lookup searched under.
        return this.root;
    }
}
