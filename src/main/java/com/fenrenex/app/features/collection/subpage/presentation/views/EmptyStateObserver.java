/*
 * Forwards list change callbacks to its RecyclerViewWithEmptyView: a() lets the superclass handle
 * the call and then refreshes the view's empty state, and d() and f() route through a() so that
 * all three end in the same refresh.
 */
package com.fenrenex.app.features.collection.subpage.presentation.views;

import androidx.recyclerview.widget.RecyclerView;

// Re-checks the view's empty state whenever the adapter's data changes.
public final class EmptyStateObserver extends RecyclerView.j_2 {

    final RecyclerViewWithEmptyView recyclerView;

    /**
     * The constructor is package-private, so only code in this package can attach an observer to a
     * view.
     */
    EmptyStateObserver(RecyclerViewWithEmptyView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void a() {
        super.a();
        recyclerView.refreshEmptyState();
    }

    @Override
    public void d(int positionStart, int itemCount) {
        super.d(positionStart, itemCount);
        a();
    }

    @Override
    public void f(int positionStart, int itemCount) {
        super.f(positionStart, itemCount);
        a();
    }

}
