/*
 * Displays a mutable list of tracks that the user can reorder by dragging a handle and remove by
 * swiping left. Each change is reported as an Event through the delegated ViewEventEmitter. The
 * ItemTouchHelper callback edits items in place and sends fine-grained notifications, while
 * assigning items replaces the list and redraws all rows. Drags start only from the reorder_view
 * handle wired in onBindViewHolder, and a swipe moves only the foreground_view. The helper acts
 * only once it is attached to the RecyclerView.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.presentation.utils.EventEmitter
import com.fenrenex.app.common.presentation.utils.ViewEventEmitter

import java.util.Collections

import javax.inject.Inject

@TelraTorScreen
class ReorderableTracksAdapter @Inject constructor() : RecyclerView.Adapter<TrackViewHolder>(), EventEmitter<ReorderableTracksAdapter.Event> by ViewEventEmitter() {

    /**
     * A move emits TrackMoved, then TrackListChangeEvent if the swapped tracks differ. A swipe
     * emits TrackRemoved, then TrackListChangeEvent.
     */
    sealed class Event {
        data class TrackListChangeEvent(val tracks: List<Track>) : Event()
        data class TrackRemoved(val trackId: String) : Event()
        data class TrackMoved(val trackId: String, val fromPosition: Int, val toPosition: Int) : Event()
    }

    /**
     * This is built while the adapter is constructed. The callback reads items only when a gesture
     * happens, so it always sees the list current at that moment.
     */
    val touchHelper = ItemTouchHelper(getTouchCallback())

    /**
     * Only up and down drags and left swipes are handled; right swipes are ignored.
     */
    private fun getTouchCallback(): ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition

            // The id is read before the swap, so it names the dragged track. For example, dragging
            // from 2 to 1 reports the track that was at index 2.
            Event.TrackMoved(items[fromPosition].id, fromPosition, toPosition).emit()

            Collections.swap(items, fromPosition, toPosition)

            notifyItemMoved(fromPosition, toPosition)

            // After the swap the two slots hold different tracks unless those tracks were equal,
            // so the full list is emitted only when the order actually changed.
            if (items[fromPosition] != items[toPosition]) {
                Event.TrackListChangeEvent(items).emit()
            }

            return true
        }

        // A long press never starts a drag; drags begin only from the handle's touch listener.
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The id is taken before removeAt, because afterwards that index holds the next track.
            val trackId = items[viewHolder.adapterPosition].id
            Event.TrackRemoved(trackId).emit()

            items.removeAt(viewHolder.adapterPosition)
            notifyItemRemoved(viewHolder.adapterPosition)

            // This is sent after the removal, so it carries the list without the swiped track.
            Event.TrackListChangeEvent(items).emit()
        }

        override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            val foregroundView = (viewHolder as TrackViewHolder).view.findViewById<ConstraintLayout>(R.id.foreground_view)
            getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
        }

        // Resets the foreground view that was shifted during a swipe, so a recycled row starts
        // unshifted.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            val foregroundView = (viewHolder as TrackViewHolder).view.findViewById<ConstraintLayout>(R.id.foreground_view)
            getDefaultUIUtil().clearView(foregroundView)
        }

        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            val itemView = (viewHolder as TrackViewHolder)
            // A drag moves the whole row, while a swipe slides only foreground_view and leaves the
            // layer behind it in place.
            val foregroundView = when(actionState) {
                ItemTouchHelper.ACTION_STATE_DRAG -> itemView.view
                else -> itemView.view.findViewById<ConstraintLayout>(R.id.foreground_view)
            }

            getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
        }
    }

    var items: MutableList<Track> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_track_reorderable, parent, false)

        return TrackViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        holder.bind(items[position])

        val handle = holder.view.findViewById<ImageView>(R.id.reorder_view)
        // Touching the handle starts a drag on ACTION_DOWN. Returning false leaves the event
        // unconsumed.
        handle.setOnTouchListener { _, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(holder)
            }

            return@setOnTouchListener false
        }
    }
}
