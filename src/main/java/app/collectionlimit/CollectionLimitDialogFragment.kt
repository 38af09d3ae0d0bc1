/*
 * Shows a dialog saying a collection has reached its limit. It contains a horizontal strip of
 * thumbnails built from the limit data, a subscribe button, a button that opens the matching
 * collection subpage and a back button. The companion show() must fill the lateinit fields before
 * the fragment is shown, because onViewCreated reads them. The CollectionPlacement passed in sets
 * button order and visibility, and every click handler ends with dismiss().
 */
package app.collectionlimit

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrenex.app.R
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.models.billing.Referrer
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.ui.CollectionSubpageType
import app.ui.binding.RecyclerListBinding
import di.Injector
import events.EventDispatcher
import domain.CollectionLimitData
import app.navigation.action.Action
import javax.inject.Inject

class CollectionLimitDialogFragment : DialogFragment() {

    /**
     * Set only by show(). It supplies the thumbnail items and limit, plus the favorite type that
     * selects both the subpage and the subscription referrer.
     */
    private lateinit var collectionLimitData: CollectionLimitData
    private lateinit var dialogTitle: String
    private lateinit var dialogDescription: String
    private lateinit var thumbnailsAdapter: ThumbnailAdapter
    private lateinit var binding: RecyclerListBinding
    private lateinit var buttonsLayout: CollectionPlacement

    /**
     * Filled by the Injector call in onCreate, so the dispatcher can only be used from onCreate
     * onward.
     */
    @Inject
    lateinit var eventDispatcher: EventDispatcher

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the platform title bar; the title and subtitle are set on views inside the layout
        // instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injector.component(this)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_limited_collection, container, true)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Applied in onResume, when the dialog window exists, so the dialog spans the screen
        // width, fits its height to the content and stays centred.
        dialog?.window?.also { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields set by show() are not kept across recreation, so a recreated dialog closes itself.
        if (!::collectionLimitData.isInitialized) {
            dismiss()
            return
        }
        binding = RecyclerListBinding.bind(view)

        val context = requireContext()
        val imagesList = collectionLimitData.items
        val itemsLimit = collectionLimitData.limit

        // The adapter gets the items and the limit from the same CollectionLimitData.
        thumbnailsAdapter = ThumbnailAdapter(context, imagesList, itemsLimit)

        binding.recyclerView.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = thumbnailsAdapter

        binding.subtitleText.text = dialogTitle
        binding.titleText.text = dialogDescription

        binding.secondButton.setOnClickListener { onPrimaryClick(it) }
        bindBodyText()
        // firstButton holds the bold subscribe text from bindBodyText and opens the subscription
        // screen, while secondButton opens the collection subpage.
        applyButtonsLayout(buttonsLayout)
        binding.firstButton.setOnClickListener { onSubscribeClick(it) }
        binding.backButton.setOnClickListener { onDismissClick(it) }
    }

    private fun onPrimaryClick(view: View) {
        // Other favorite types only run dismiss().
        when (collectionLimitData.type) {
            FavoriteType.PLAYLIST -> openPlaylistCollection()
            FavoriteType.ALBUM -> openAlbumCollection()
            else -> {}
        }
        dismiss()
    }

    private fun onSubscribeClick(view: View) {
        // ALBUM is reported with the album referrer; every other type, not only PLAYLIST, uses the
        // playlist referrer.
        val source = when (collectionLimitData.type) {
            FavoriteType.ALBUM -> Referrer.AlbumLimitDialog
            else -> Referrer.PlaylistLimitDialog
        }
        // Without a context, the subscription screen is skipped but dismiss() still runs.
        context?.also {
            SubscriptionActivity.start(it, source)
        }
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun applyButtonsLayout(layout: CollectionPlacement) {
        when (layout) {
            CollectionPlacement.LearnMoreOnTop -> {
                val topButton = binding.firstButton
                val bottomButton = binding.secondButton

                // The casts assume both buttons are direct children of a ConstraintLayout,
                // otherwise they throw ClassCastException.
                val topLayoutParams = topButton.layoutParams as ConstraintLayout.LayoutParams
                val bottomLayoutParams = bottomButton.layoutParams as ConstraintLayout.LayoutParams

                topLayoutParams.apply {
                    // Chains firstButton under the title and secondButton under firstButton, so
                    // the subscribe button moves above the view-collection button.
                    topToBottom = binding.titleText.id
                }

                bottomLayoutParams.apply {
                    topToBottom = binding.firstButton.id
                }

                // Swap the top margins so the spacing follows the new button order
                val topMargin = topLayoutParams.topMargin
                topLayoutParams.topMargin = bottomLayoutParams.topMargin
                bottomLayoutParams.topMargin = topMargin

                // Reassigning the params and requesting layout makes the changed constraints and
                // margins take effect.
                binding.firstButton.layoutParams = topLayoutParams
                binding.secondButton.layoutParams = bottomLayoutParams
                binding.firstButton.requestLayout()
                binding.secondButton.requestLayout()
            }
            // Keeps the button order defined in the layout file.
            CollectionPlacement.ViewCollectionOnTop -> { }
            CollectionPlacement.OnlyViewCollection -> {
                // GONE takes the subscribe button out of the layout, leaving only the
                // view-collection and back buttons.
                binding.firstButton.visibility = View.GONE
            }
        }
    }

    private fun bindBodyText() {
        // Without a context the button keeps whatever text the layout gave it.
        context?.also {
            val subscribeText = it.getString(R.string.collection_dialog_body_subscribe)
            val getItBack = it.getString(R.string.collection_dialog_body_get_it_back)
            // With strings "Subscribe" and "to get it back" this builds <b>Subscribe</b><br>to get
            // it back, which renders as a bold line above a plain one.
            val text = "<b>" + subscribeText + "</b><br>" + getItBack
            binding.firstButton.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
        }
    }

    private fun openAlbumCollection() {
        // Only dispatches the navigation action; onPrimaryClick dismisses the dialog right after.
        eventDispatcher.dispatch(
            Action.OpenCollectionSubpage(
                CollectionSubpageType.ALBUM
            )
        )
    }

    private fun openPlaylistCollection() {
        eventDispatcher.dispatch(
            Action.OpenCollectionSubpage(
                CollectionSubpageType.PLAYLIST
            )
        )
    }

    companion object {
        /**
         * Fields are assigned before show() so onViewCreated finds them initialised. The tag
         * resolves to "Companion".
         */
        fun show(activity: AppCompatActivity, collectionLimitDialogParams: CollectionLimitDialogParams) {
            CollectionLimitDialogFragment().apply {
                collectionLimitData = collectionLimitDialogParams.collectionLimitData
                dialogTitle = collectionLimitDialogParams.title
                dialogDescription = collectionLimitDialogParams.description
                buttonsLayout = collectionLimitDialogParams.buttonsLayout

                show(
                    activity.supportFragmentManager,
                    Companion::class.java.simpleName
                )
            }
        }
    }
}
