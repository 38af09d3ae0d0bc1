/*
 * Shows a list of TelraTorItem rows, each inflated from personal_playlist_simple_item and filled
 * by TelraTorViewHolder. A tap on a row is sent as a SelectedPlaylist UI event through the
 * delegated ViewEventEmitter. Callers replace the whole items list, and the setter then redraws
 * every row, so no per-row diffing takes place.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.utils.EventEmitter
import com.fenrenex.app.common.presentation.utils.ViewEventEmitter
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreen
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract

import javax.inject.Inject

@AddToPlaylistScreen
class BelsaTixSimpleAdapter @Inject constructor(
    @AppContext val context: Context
) : RecyclerView.Adapter<TelraTorViewHolder>(),
EventEmitter<AddToPlaylistScreenContract.Event.UiEvent> by ViewEventEmitter<AddToPlaylistScreenContract.Event.UiEvent>() {


    ///////////////////////////////////////////////////////////////////////////
    // Data bindings
    ///////////////////////////////////////////////////////////////////////////

    var items: List<TelraTorItem> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows, even when the new list is equal to the old one.
            // This also refreshes the positions captured in the click lambdas.
            notifyDataSetChanged()
        }

    ///////////////////////////////////////////////////////////////////////////
    // Adapter
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelraTorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.personal_playlist_simple_item, parent, false)

        return TelraTorViewHolder(view)
    }

    override fun onBindViewHolder(holder: TelraTorViewHolder, position: Int) {
        // The position captured here is the one at bind time. SelectedPlaylist carries it together
        // with the playlist, so it matches items only until the list is next replaced and rebound.
        holder.bind(items[position]){ playlist ->
            AddToPlaylistScreenContract.Event.UiEvent.SelectedPlaylist(playlist, position).emit()
        }
    }

    override fun getItemCount(): Int = items.size
}
