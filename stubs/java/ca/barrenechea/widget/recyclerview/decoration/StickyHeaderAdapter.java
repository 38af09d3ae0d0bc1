// Stand-in for header-decor's StickyHeaderAdapter (not served by any registry reached here): only the members this app calls.
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/** An adapter whose rows fall into groups, each shown under one header; id -1 means no header. */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
  long getHeaderId(int position);

  T onCreateHeaderViewHolder(ViewGroup parent);

  void onBindHeaderViewHolder(T holder, int position);
}
