/*
 * Hosts the paged list of a composer's works and acts as the view for CompositionsPresenter, which
 * does the fetching. The composer id and name travel in the fragment arguments. They are read in
 * onCreate and handed to the adapter built in onCreateView. The presenter is bound in
 * onViewCreated, once the adapter exists, and unbound in onDestroyView. Presenter callbacks are
 * forwarded to the adapter's loading flag and list, to error toasts, or to the no-internet view.
 */
package com.fenrenex.app.features.browse.category.presentation.page.works

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.presentation.adapters.setOnScrolledToListener
import com.fenrenex.app.common.presentation.adapters.onUserScrolledTo
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView
import com.fenrenex.app.core.di.view.createViewComponent

import javax.inject.Inject

class CompositionsFragment : Fragment(), CompositionsPresenter.View {

    @Inject
    internal lateinit var compositionsPresenter: CompositionsPresenter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var compositionsAdapter: CompositionsAdapter
    override lateinit var composerId: String
    private lateinit var composerName: String

    companion object {
        val KEY_COMPOSER_ID = "KEY_BROWSE_CATEGORY_ID"
        val KEY_COMPOSER_NAME = "KEY_COMPOSER_NAME"

        /**
         * Both values are stored under the companion keys so that onCreate can read them back,
         * including when the fragment is recreated from its saved arguments.
         */
        fun newInstance(composerId: String, composerName: String): CompositionsFragment {
            val arguments = Bundle().apply {
                putString(KEY_COMPOSER_ID, composerId)
                putString(KEY_COMPOSER_NAME, composerName)
            }
            return CompositionsFragment().apply { this.arguments = arguments }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection comes first so that compositionsPresenter is set before any later lifecycle
        // step uses it.
        createViewComponent(this).inject(this)

        activity?.run {
            // While an activity is attached, a missing argument leaves the field empty rather than
            // unset, so reading it in onCreateView or from the presenter does not throw.
            composerId = arguments?.getString(KEY_COMPOSER_ID) ?: ""
            composerName = arguments?.getString(KEY_COMPOSER_NAME) ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding starts the first page fetch at once and calls showFetchingMore on the adapter,
        // so it must run after onCreateView has built compositionsAdapter.
        compositionsPresenter.bindView(this)
    }

    override fun onDestroyView() {
        // Unbinding first clears pending requests so that their results are not delivered to views
        // that are being torn down.
        compositionsPresenter.unbindView()

        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_compositions, container, false).apply {
            if (activity != null) {
                findViewById<RecyclerView>(R.id.compositions_list).setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                findViewById<RecyclerView>(R.id.compositions_list).layoutManager = layoutManager

                compositionsAdapter = CompositionsAdapter(requireActivity(), composerId, composerName)
                findViewById<RecyclerView>(R.id.compositions_list).adapter = compositionsAdapter
                // Each scroll position that the list reports is passed to the presenter, which
                // holds the fetch flag and the next cursor.
                findViewById<RecyclerView>(R.id.compositions_list).setOnScrolledToListener { compositionsPresenter.onUserScrolledTo(it) }
            }
        }
    }

    override fun showFetchingMore() {
        compositionsAdapter.isFetchingNextPage = true
    }

    override fun hideFetchingMore() {
        compositionsAdapter.isFetchingNextPage = false
    }

    override fun showCompositions(compositionsResult: CompositionsResult) {
        compositionsAdapter.addCompositions(compositionsResult.results)
    }


    override fun showError() { requireContext().showErrorToast(requireContext().getString(R.string.error_generic)) }

    override fun showError(error: RetrofitException) { requireContext().showErrorToast(error.getDisplayMessage(requireContext())) }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        // The retry action comes from the presenter and requests the failed page again.
        requireView().findViewById<NoInternetConnectionView>(R.id.view_no_internet).visibility = View.VISIBLE
        requireView().findViewById<NoInternetConnectionView>(R.id.view_no_internet).setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        requireView().findViewById<NoInternetConnectionView>(R.id.view_no_internet).visibility = View.GONE
    }

    /**
     * The presenter's itemCount reads this value, so paging sees how many rows the adapter holds.
     */
    override val compositionsCount: Int
        get() = compositionsAdapter.itemCount
}
