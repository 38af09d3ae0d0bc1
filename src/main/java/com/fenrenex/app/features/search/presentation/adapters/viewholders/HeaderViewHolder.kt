/*
 * Holds a header row's view and has no binding logic of its own.
 */
package com.fenrenex.app.features.search.presentation.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
