// Stand-in for header-decor's StickyHeaderDecoration (not served by any registry reached here): only the members this app calls.
package ca.barrenechea.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws each group's header above the group's first row; the header of the topmost row sticks to
 * the top of the list until the next group's header pushes it away.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
  private static final long NO_HEADER_ID = -1L;

  @SuppressWarnings("rawtypes")
  private final StickyHeaderAdapter adapter;
  private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

  public StickyHeaderDecoration(StickyHeaderAdapter<?> adapter) {
    this.adapter = adapter;
  }

  /** Drops the built headers, so they are made and bound again from the adapter's current data. */
  public void clearHeaderCache() {
    headers.clear();
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    if (position != RecyclerView.NO_POSITION && hasHeader(position) && isFirstOfGroup(position)) {
      outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
    } else {
      outRect.setEmpty();
    }
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    int count = parent.getChildCount();
    for (int i = 0; i < count; i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if (position == RecyclerView.NO_POSITION || !hasHeader(position) || (i > 0 && !isFirstOfGroup(position))) {
        continue;
      }
      View header = getHeader(parent, position);
      int top = (int) child.getY() - header.getHeight();
      if (i == 0) {
        top = Math.max(parent.getPaddingTop(), top);
        top = Math.min(top, nextGroupTop(parent, adapter.getHeaderId(position)) - header.getHeight());
      }
      canvas.save();
      canvas.translate(parent.getPaddingLeft(), top);
      header.draw(canvas);
      canvas.restore();
    }
  }

  /** Where the next group on screen begins, its header included. */
  private int nextGroupTop(RecyclerView parent, long headerId) {
    for (int i = 1; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) != headerId) {
        return (int) child.getY() - (hasHeader(position) ? getHeader(parent, position).getHeight() : 0);
      }
    }
    return Integer.MAX_VALUE;
  }

  private boolean hasHeader(int position) {
    return adapter.getHeaderId(position) != NO_HEADER_ID;
  }

  private boolean isFirstOfGroup(int position) {
    return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
  }

  @SuppressWarnings("unchecked")
  private View getHeader(RecyclerView parent, int position) {
    long id = adapter.getHeaderId(position);
    RecyclerView.ViewHolder holder = headers.get(id);
    if (holder == null) {
      holder = adapter.onCreateHeaderViewHolder(parent);
      adapter.onBindHeaderViewHolder(holder, position);
      View header = holder.itemView;
      int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
      int height = header.getLayoutParams() != null && header.getLayoutParams().height > 0 ? header.getLayoutParams().height : 0;
      header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
          height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
              : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
      headers.put(id, holder);
    }
    return holder.itemView;
  }
}
