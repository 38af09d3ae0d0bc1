/*
 * Hosts the paginated list of one composer's compositions and acts as the presenter's View. The
 * composer id and name come from the arguments set by newInstance. They are read in onCreate and
 * handed to the adapter built in onCreateView. The presenter is bound in onViewCreated, after the
 * list and adapter exist, because binding starts the first fetch and its callbacks write into the
 * adapter. It is unbound in onDestroyView so that pending requests are dropped before the view
 * goes away. Scroll events from the list are forwarded to the presenter so that it can page
 * further.
 */
package com.fenrenex.app.page.composer.compositions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrenex.app.R
import com.fenrenex.app.common.onUserScrolledTo
import com.fenrenex.app.common.setOnScrolledToListener
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.util.showErrorToast

import kotlinx.android.synthetic.main.fragment_compositions.*
import kotlinx.android.synthetic.main.fragment_compositions.view.*

import javax.inject.Inject

class CompositionsFragment : Fragment(), CompositionsPresenter.View {
    @Inject
    internal lateinit var compositionsPresenter: CompositionsPresenter

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var compositionsAdapter: CompositionsAdapter
    /**
     * The presenter reads this as the composer whose works it fetches.
     */
    override lateinit var composerId: String
    private lateinit var composerName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent(this).inject(this)

        if (activity != null) {
            // Missing arguments fall back to an empty string rather than null.
            composerId = arguments?.getString(KEY_COMPOSER_ID).orEmpty()
            composerName = arguments?.getString(KEY_COMPOSER_NAME).orEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compositionsPresenter.bindView(this)
    }

    override fun onDestroyView() {
        compositionsPresenter.unbindView()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_compositions, container, false)

        if (activity != null) {
            root.compositions_list.setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            root.compositions_list.layoutManager = layoutManager
            // The adapter gets the id and name read in onCreate, which the framework runs before
            // onCreateView.
            compositionsAdapter = CompositionsAdapter(activity!!, composerId, composerName)
            root.compositions_list.adapter = compositionsAdapter

            // Each scroll position reported by the list is passed to the presenter's
            // onUserScrolledTo.
            root.compositions_list.setOnScrolledToListener { compositionsPresenter.onUserScrolledTo(it) }
        }

        return root
    }

    /**
     * Counts rows through the adapter's itemCount, and the presenter reports that number as its
     * own item count.
     */
    override val compositionsCount: Int
        get() = compositionsAdapter.itemCount

    override fun showFetchingMore() {
        compositionsAdapter.setFetchingNextPage(true)
    }

    override fun hideFetchingMore() {
        compositionsAdapter.setFetchingNextPage(false)
    }

    /**
     * Only the results are used here; the presenter keeps the cursor from the same response.
     */
    override fun showCompositions(compositionsResult: CompositionsResult) {
        val compositions = compositionsResult.results
        compositionsAdapter.addCompositions(compositions)
    }

    override fun showError() {
        showErrorToast(context!!, context!!.getString(R.string.error_generic))
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(context!!, error.getDisplayMessage(context!!))
    }

    /**
     * The retry action comes from the presenter and is attached again each time the error is
     * shown.
     */
    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        view_no_internet.visibility = View.VISIBLE
        view_no_internet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        view_no_internet.visibility = View.GONE
    }

    companion object {
        val KEY_COMPOSER_ID = "KEY_BROWSE_CATEGORY_ID"
        val KEY_COMPOSER_NAME = "KEY_COMPOSER_NAME"

        /**
         * Storing the values as arguments lets them survive when the framework recreates the
         * fragment.
         */
        fun newInstance(composerId: String, composerName: String): CompositionsFragment {
            val args = Bundle()
            args.putString(KEY_COMPOSER_ID, composerId)
            args.putString(KEY_COMPOSER_NAME, composerName)
            val compositionsFragment = CompositionsFragment()
            compositionsFragment.arguments = args
            return compositionsFragment
        }
    }
}
