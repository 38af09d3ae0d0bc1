/*
 * Shows a playlist's tracks in a RecyclerView and lets the user reorder them by dragging the badge
 * image and remove them by swiping left. Each change first edits the adapter's own track list and
 * then publishes events through a relay: a TrackMoved or TrackRemoved naming the track, followed
 * by a TrackListChangeEvent carrying the list. The caller must attach the ItemTouchHelper from
 * getItemTouchHelper to the RecyclerView before any of these gestures work.
 */
package app.telrator.ui

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.provider.EventRelay
import com.fenrenex.models.domain.Track
import io.reactivex.Observable

class PlaylistTrackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created before the events and tracks fields are initialised; this works because the callback
     * reads them only when a gesture happens.
     */
    private val itemTouchHelper = ItemTouchHelper(createItemTouchCallback())

    sealed class PlaylistTrackEvent {

        data class TrackMoved(
            val trackId: String,
            val fromPosition: Int,
            val toPosition: Int
        ) : PlaylistTrackEvent()

        data class TrackRemoved(val trackId: String) : PlaylistTrackEvent()

        data class TrackListChangeEvent(val tracks: List<Track>) : PlaylistTrackEvent()
    }

    private val events: EventRelay<PlaylistTrackEvent> = EventRelay()

    fun dispatch(playlistTrackEvent: PlaylistTrackEvent) {
        events.emit(playlistTrackEvent)
    }

    fun observeEvents(): Observable<PlaylistTrackEvent> {
        return events.asObservable()
    }

    fun getItemTouchHelper(): ItemTouchHelper {
        return itemTouchHelper
    }

    private var tracks: MutableList<Track> = mutableListOf()

    /**
     * Setting replaces the list reference and redraws every row. Moves and swipes then edit that
     * same list in place, so the list the caller passed in changes too.
     */
    var items: MutableList<Track>
        get() = tracks
        set(value) {
            tracks = value
            notifyDataSetChanged()
        }

    // Drag up/down to reorder, swipe left to remove
    private fun createItemTouchCallback(): ItemTouchHelper.SimpleCallback {
        return object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.LEFT
        ) {

            /**
             * Long-press dragging is off, so drags start only from onTouch on the badge image.
             */
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val sourcePosition = source.adapterPosition
                val targetPosition = target.adapterPosition

                // The event is sent before the swap so that the id is the dragged track's.
                // Example: dragging row 2 onto row 1 reports the track at index 2 with positions 2
                // and 1.
                dispatch(PlaylistTrackEvent.TrackMoved(items[sourcePosition].id, sourcePosition, targetPosition))
                items.swap(sourcePosition, targetPosition)

                notifyItemMoved(sourcePosition, targetPosition)
                // After the swap the two slots hold each other's track, so they differ unless the
                // two tracks compare equal; only when they differ is the full list published.
                if (items[sourcePosition] != items[targetPosition]) {
                    dispatch(PlaylistTrackEvent.TrackListChangeEvent(items))
                }
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The remove event goes out first, while the swiped track is still in the list.
                dispatch(PlaylistTrackEvent.TrackRemoved(items[viewHolder.adapterPosition].id))
                items.removeAt(viewHolder.adapterPosition)
                notifyItemRemoved(viewHolder.adapterPosition)
                // The event carries the adapter's own list instance, so later moves and removals
                // show through it.
                dispatch(PlaylistTrackEvent.TrackListChangeEvent(items))
            }

            private fun MutableList<Track>.swap(index1: Int, index2: Int) {
                val tmp = this[index1]
                this[index1] = this[index2]
                this[index2] = tmp
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                viewHolder as TrackViewHolder
                // Resets only the container, the same view that onChildDraw moves during a swipe.
                val foregroundView = viewHolder.binding.container
                getDefaultUIUtil().clearView(foregroundView)
            }

            override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                     dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                viewHolder as TrackViewHolder
                val foregroundView: ViewGroup
                // While dragging, the whole row root follows the finger; during a swipe only the
                // inner container slides and the rest of the root stays in place.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    foregroundView = viewHolder.binding.root
                } else {
                    foregroundView = viewHolder.binding.container
                }
                getDefaultUIUtil().onDraw(canvas, recyclerView, foregroundView, dX, dY,
                    actionState, isCurrentlyActive)
            }

            override fun onChildDrawOver(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                         dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                viewHolder as TrackViewHolder
                val foregroundView = viewHolder.binding.container
                getDefaultUIUtil().onDrawOver(canvas, recyclerView, foregroundView, dX, dY,
                    actionState, isCurrentlyActive)
            }
        }
    }

    override fun getItemCount(): Int {
        return tracks.size
    }

    private fun onTouch(adapter: PlaylistTrackAdapter, holder: TrackViewHolder, view: View, event: MotionEvent): Boolean {
        // Starting the drag on ACTION_DOWN turns the badge into a drag handle. Returning false
        // means this listener does not consume the touch.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            adapter.itemTouchHelper.startDrag(holder)
        }
        return false
    }

    fun bindViewHolder(holder: TrackViewHolder, position: Int) {
        holder.bind(items[position])
        // The listener is set again on each bind so that it always refers to the holder now being
        // bound.
        holder.binding.badgeImage.setOnTouchListener { view: View, event: MotionEvent ->
            this.onTouch(this, holder, view, event)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.thumbnail_card,
            parent, false)
        return TrackViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as TrackViewHolder, position)
    }
}
