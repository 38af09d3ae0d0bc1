package app.ui.binding;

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

/**
 * Holds the collection overview views: the app bar, six category views, message and onboarding
 * views, a list, and the toolbar. root and container are the same LinearLayout.
 */
public final class CollectionOverviewBinding implements ViewBinding {

    public final AppBarLayout appBar;

    public final CollectionCategoryView categoryFive;

    public final CollectionCategoryView categoryFour;

    public final CollectionCategoryView categoryOne;

    public final CollectionCategoryView categorySix;

    public final CollectionCategoryView categoryThree;

    public final CollectionCategoryView categoryTwo;

    public final LinearLayout container;

    public final TextView emptyText;

    public final MessageView messageView;

    public final ImageButton menuButton;

    public final OnboardingMessageView onboardingView;

    private final LinearLayout root;

    public final RecyclerView recyclerView;

    public final TextView sectionTitle;

    public final Toolbar toolbar;

    /**
     * Sixteen positional arguments. The six category views share one type and are assigned one
     * through six in argument order. The two TextViews map to emptyText and sectionTitle. Any swap
     * among same-typed arguments compiles but binds the wrong field.
     */
    private CollectionOverviewBinding(LinearLayout linearLayout, AppBarLayout appBarLayout, CollectionCategoryView collectionCategoryView, CollectionCategoryView collectionCategoryView2, CollectionCategoryView collectionCategoryView3, CollectionCategoryView collectionCategoryView4, CollectionCategoryView collectionCategoryView5, CollectionCategoryView collectionCategoryView6, MessageView messageView, OnboardingMessageView onboardingMessageView, RecyclerView recyclerView, TextView textView, ImageButton imageButton, TextView textView2, Toolbar toolbar, LinearLayout container) {
        this.root = linearLayout;
        this.appBar = appBarLayout;
        this.categoryOne = collectionCategoryView;
        this.categoryTwo = collectionCategoryView2;
        this.categoryThree = collectionCategoryView3;
        this.categoryFour = collectionCategoryView4;
        this.categoryFive = collectionCategoryView5;
        this.categorySix = collectionCategoryView6;
        this.messageView = messageView;
        this.onboardingView = onboardingMessageView;
        this.recyclerView = recyclerView;
        this.emptyText = textView;
        this.menuButton = imageButton;
        this.sectionTitle = textView2;
        this.toolbar = toolbar;
        this.container = container;
    }

    /**
     * Every view is required, and lookups stop at the first null. i always holds the ID being
     * looked up, so the message names the first missing view in this order.
     */
    public static CollectionOverviewBinding bind(View view) {
        int i = 2131361893;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, 2131361893);
        if (appBarLayout != null) {
            i = 2131362006;
            // The category views are checked in field order one through six. If two are missing,
            // the earlier one is reported.
            CollectionCategoryView categoryOne = (CollectionCategoryView) ViewBindings.findChildViewById(view, 2131362006);
            if (categoryOne != null) {
                i = 2131362007;
                CollectionCategoryView categoryTwo = (CollectionCategoryView) ViewBindings.findChildViewById(view, 2131362007);
                if (categoryTwo != null) {
                    i = 2131362008;
                    CollectionCategoryView categoryThree = (CollectionCategoryView) ViewBindings.findChildViewById(view, 2131362008);
                    if (categoryThree != null) {
                        i = 2131362011;
                        CollectionCategoryView categoryFour = (CollectionCategoryView) ViewBindings.findChildViewById(view, 2131362011);
                        if (categoryFour != null) {
                            i = 2131362012;
                            CollectionCategoryView categoryFive = (CollectionCategoryView) ViewBindings.findChildViewById(view, 2131362012);
                            if (categoryFive != null) {
                                i = 2131362013;
                                CollectionCategoryView categorySix = (CollectionCategoryView) ViewBindings.findChildViewById(view, 2131362013);
                                if (categorySix != null) {
                                    i = 2131362678;
                                    MessageView messageView = (MessageView) ViewBindings.findChildViewById(view, 2131362678);
                                    if (messageView != null) {
                                        i = 2131362810;
                                        // A custom view type that doesn't match the view found
                                        // under this ID throws ClassCastException, not the
                                        // missing-view error.
                                        OnboardingMessageView onboardingView = (OnboardingMessageView) ViewBindings.findChildViewById(view, 2131362810);
                                        if (onboardingView != null) {
                                            i = 2131362913;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362913);
                                            if (recyclerView != null) {
                                                i = 2131362914;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362914);
                                                if (textView != null) {
                                                    i = 2131362977;
                                                    ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362977);
                                                    if (menuButton != null) {
                                                        i = 2131363119;
                                                        TextView sectionTitle = (TextView) ViewBindings.findChildViewById(view, 2131363119);
                                                        if (sectionTitle != null) {
                                                            i = 2131363123;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131363123);
                                                            if (toolbar != null) {
                                                                // The root cast comes after the toolbar lookup. A
                                                                // root that isn't a LinearLayout fails only when all
                                                                // children were found.
                                                                LinearLayout linearLayout = (LinearLayout) view;
                                                                // linearLayout is passed as both root and container.
                                                                return new CollectionOverviewBinding(linearLayout, appBarLayout, categoryOne, categoryTwo, categoryThree, categoryFour, categoryFive, categorySix, messageView, onboardingView, recyclerView, textView, menuButton, sectionTitle, toolbar, linearLayout);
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
        // Only reached after a null lookup. getResourceName turns i into the name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
