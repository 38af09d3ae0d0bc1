/*
 * Shows a full-width dialog with no title bar, built from CollectionLimitDialogParams: a
 * caller-supplied title and description, a horizontal strip of thumbnails for the collection items
 * and limit, and buttons to open the collection, open the subscription screen, or close. Callers
 * go through show(), which writes the data straight into the fragment's fields before showing it.
 * onViewCreated then reads those fields to fill the views, apply the button arrangement and wire
 * the clicks. The fields live only in memory, so a recreated instance finds them unset and
 * dismisses itself. Each of the three buttons dismisses the dialog after its action.
 */
package com.fenrenex.app.features.collection

import android.app.Dialog
import android.os.Bundle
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
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.presentation.utils.fromHtml
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.collection.usecase.CollectionLimitDialogParams
import com.fenrenex.models.billing.Referrer
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import kotlinx.android.synthetic.main.collection_limit_dialog.view.*

public class CollectionLimitDialog : DialogFragment() {

    // Set only by show() and written to the title view in onViewCreated. It is not saved in
    // instance state.
    private lateinit var dialogTitle: String

    private lateinit var dialogDescription: String

    // Supplies the thumbnail items, the limit handed to the adapter, and the favorite type. That
    // type picks both the view-collection target and the subscription referrer, and whether this
    // field is set is the recreation check.
    private lateinit var collectionLimitData: CollectionLimitData

    private lateinit var thumbnailsAdapter: ThumbnailsAdapter

    // Selects which arrangement setButtonsLayout applies to the learn-more and view-collection
    // buttons.
    private lateinit var buttonsLayout: ButtonsLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent(this).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature must be requested before the window's content is set. The layout
        // supplies its own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.collection_limit_dialog, container, true)
    }

    override fun onResume() {
        super.onResume()

        // Sizing is done here, once the dialog window exists and is showing, so the window spans
        // the full width, wraps its content's height and is centered.
        val window = dialog?.window
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fields set by show() are not kept across recreation, so a recreated dialog closes itself.
        if (!::collectionLimitData.isInitialized) {
            dismiss()
            return
        }

        thumbnailsAdapter = ThumbnailsAdapter(requireContext(), collectionLimitData.collectionItems, collectionLimitData.collectionLimit)
        requireView().imagesRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = thumbnailsAdapter
        }

        requireView().title.text = dialogTitle
        requireView().description.text = dialogDescription

        requireView().viewCollectionButton.setOnClickListener {
            // Only PLAYLIST and ALBUM open the collection screen, passing the ids of every item
            // shown. Any other type just dismisses.
            when (collectionLimitData.favoriteType) {
                FavoriteType.PLAYLIST -> startCollectionPlaylistsActivity(collectionLimitData.collectionItems.map { it.id })
                FavoriteType.ALBUM -> startCollectionAlbumsActivity(collectionLimitData.collectionItems.map { it.id })
                else -> {
                    /* do nothing */
                }
            }
            dismiss()
        }

        // The label is set before the arrangement is applied. With OnlyViewCollection the button
        // ends up hidden anyway.
        setLearnMoreText()
        setButtonsLayout(buttonsLayout)
        requireView().learnMoreButton.setOnClickListener {
            // ALBUM maps to AlbumLimitDialog. Every other type, not just PLAYLIST, maps to
            // PlaylistLimitDialog.
            val referrer =
                if (collectionLimitData.favoriteType == FavoriteType.ALBUM) Referrer.AlbumLimitDialog
                else Referrer.PlaylistLimitDialog
            // With no context attached nothing is launched, but the dialog still dismisses.
            context?.let { SubscriptionActivity.start(it, referrer) }
            dismiss()
        }

        requireView().closeButton.setOnClickListener {
            dismiss()
        }
    }

    // OnlyViewCollection hides the learn-more button, and LearnMoreOnTop moves it above the
    // view-collection button. Any other value keeps the arrangement from the layout file.
    private fun setButtonsLayout(buttonsLayout: ButtonsLayout) {

        when (buttonsLayout) {
            ButtonsLayout.OnlyViewCollection -> {
                requireView().learnMoreButton.visibility = View.GONE
            }
            ButtonsLayout.LearnMoreOnTop -> {
                val lMLayoutParams = requireView().learnMoreButton.layoutParams as ConstraintLayout.LayoutParams
                // Re-chains the constraints so that learn-more hangs under the description and
                // view-collection hangs under learn-more, reversing their vertical order.
                lMLayoutParams.topToBottom = requireView().description.id
                (requireView().viewCollectionButton.layoutParams as ConstraintLayout.LayoutParams).topToBottom = requireView().learnMoreButton.id

                //swap top margins
                val lMLayoutParamsNew = requireView().learnMoreButton.layoutParams as ConstraintLayout.LayoutParams
                val vCLayoutParamsNew = requireView().viewCollectionButton.layoutParams as ConstraintLayout.LayoutParams
                // Swapping keeps the spacing pattern in the new order. For example, top margins of
                // 16 on learn-more and 8 on view-collection become 8 and 16.
                val paddingTop = lMLayoutParamsNew.topMargin
                lMLayoutParamsNew.topMargin = vCLayoutParamsNew.topMargin
                vCLayoutParamsNew.topMargin = paddingTop

                // Reassigning the params and requesting layout makes the changed constraints take
                // effect.
                requireView().learnMoreButton.layoutParams = lMLayoutParamsNew
                requireView().viewCollectionButton.layoutParams = vCLayoutParamsNew

                requireView().learnMoreButton.requestLayout()
                requireView().viewCollectionButton.requestLayout()
            }
            else -> {/* nothing to do */
            }
        }
    }

    // Builds the two-line learn-more label from string resources. It is skipped when the fragment
    // has no context.
    private fun setLearnMoreText() {
        context?.let {
            // Positional arguments with the template sign escaped; firstLine = "A" and secondLine = "B"
            // give "<b>A</b><br>B", a bold first line over a plain second.
            val learnMoreFormatString = "<b>%1\$s</b><br>%2\$s"
            val firstLine = it.getString(R.string.collection_dialog_limit_learn_more_first_line)
            val secondLine = it.getString(R.string.collection_dialog_limit_learn_more_second_line)

            val learnMoreString = String.format(learnMoreFormatString, firstLine, secondLine)

            // The markup string passes through fromHtml before it becomes the button text.
            requireView().learnMoreButton.text = fromHtml(learnMoreString)
        }
    }

    // Ids are copied into an ArrayList, the type passed to CollectionCategoryActivity.start. With
    // no context, nothing is started.
    private fun startCollectionPlaylistsActivity(playlistIds: List<String>) {
        context?.let {
            CollectionCategoryActivity.start(it, FavoriteType.PLAYLIST, ArrayList(playlistIds))
        }
    }

    private fun startCollectionAlbumsActivity(albumIds: List<String>) {
        context?.let {
            CollectionCategoryActivity.start(it, FavoriteType.ALBUM, ArrayList(albumIds))
        }
    }

    companion object {
        /**
         * All four fields must be assigned before the dialog reaches the fragment manager, because
         * onViewCreated reads them. They bypass fragment arguments, which is why a recreated
         * instance finds them unset.
         */
        fun show(activity: AppCompatActivity, collectionLimitDialogParams: CollectionLimitDialogParams) {
            val dialog = CollectionLimitDialog()
            dialog.collectionLimitData = collectionLimitDialogParams.collectionLimitData
            dialog.dialogTitle = collectionLimitDialogParams.title
            dialog.dialogDescription = collectionLimitDialogParams.description
            dialog.buttonsLayout = collectionLimitDialogParams.buttonsLayout
            dialog.show(activity.supportFragmentManager, this::class.java.simpleName)
        }
    }
}
