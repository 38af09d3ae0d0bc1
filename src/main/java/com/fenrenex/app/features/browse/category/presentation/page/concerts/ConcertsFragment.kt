/*
 * Shows an artist's concerts as a list, or an empty-state view naming the artist when there are
 * none. Once the activity exists it injects dependencies, wires the adapter, then subscribes to
 * the activity-scoped ConcertsModel. Each emitted ConcertsContent is mapped into rows and decides
 * which view is visible.
 */
package com.fenrenex.app.features.browse.category.presentation.page.concerts

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.main.MainActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ConcertsFragment : Fragment(R.layout.fragment_concerts) {
    @Inject
    lateinit var toConcertItem: ToConcertItemMapper

    @Inject
    lateinit var concertsAdapter: ConcertsAdapter

    @Inject
    lateinit var tracker: BaseAnalyticsTracker

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Scoped to the activity, so this fragment sees the same model instance that other code in the
     * activity updates.
     */
    private val concertsModel: ConcertsModel by lazy {
        ViewModelProviders.of(requireActivity()).get(ConcertsModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BrowseCategoryActivity).component.inject(this)

        // concertsAdapter is a lateinit field and is only usable after the injection above.
        requireView().findViewById<RecyclerView>(R.id.concerts_rv).apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = concertsAdapter
        }

        disposables.add(concertsModel.concertsContent.subscribe { content ->
            concertsAdapter.items = content.concerts.map { toConcertItem(it) }

            requireView().findViewById<NoConcertView>(R.id.no_concerts).bind(content.artistName)

            // Exactly one of the two views is shown: an empty concerts list hides the list and
            // shows the no-concerts view with the artist name.
            requireView().findViewById<RecyclerView>(R.id.concerts_rv).visibility =
                if (content.concerts.isNotEmpty()) View.VISIBLE else View.GONE
            requireView().findViewById<NoConcertView>(R.id.no_concerts).visibility =
                if (content.concerts.isEmpty()) View.VISIBLE else View.GONE
        })

        // Unlike a row tap, this opens the concerts tab with no event selected.
        requireView().findViewById<Button>(R.id.view_all_concerts).setOnClickListener {
            tracker.trackClickedFenrenexLive("profile")
            MainActivity.openConcertsTab(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops the callback from calling requireView after the view is gone; clear,
        // unlike dispose, leaves the composite usable for a later view.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
