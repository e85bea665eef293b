/*
 * Lists tag names from Compose paging items in a classic ListView. createTagPagingListView runs on
 * each composition. The first call installs an adapter that always reads through the items field;
 * later calls swap in the new items and make the list re-read them. A row click passes the
 * adapter's item to the listener.
 */
package app.mvpwin555.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import androidx.paging.compose.LazyPagingItems;

import app.mvpwin555.android.network.models.Tag;

import kotlin.jvm.functions.Function1;

public final class CustAllTagsView extends ListView {
  public LazyPagingItems items;

  public CustAllTagsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void createTagPagingListView(LazyPagingItems pagingItems, Function1 listener) {
    items = pagingItems;
    setOnItemClickListener((parent, view, position, id) -> listener.invoke(getItemAtPosition(position)));
    // Read in composition, so that new rows recompose the caller.
    items.getItemCount();
    if (getAdapter() == null) setAdapter(new BaseAdapter() {
      public int getCount() {
        return items.getItemCount();
      }

      public Object getItem(int position) {
        // peek does not mark the index as read, so it never starts a page load.
        return items.peek(position);
      }

      public long getItemId(int position) {
        return position;
      }

      public View getView(int position, View view, ViewGroup parent) {
        TextView row = view != null ? (TextView) view : new TextView(getContext());
        // get, unlike peek, tells paging which index was shown, which is what loads the next page
        // as the list nears its end.
        row.setText(((Tag) items.get(position)).name);
        return row;
      }
    });
    else ((BaseAdapter) getAdapter()).notifyDataSetChanged();
  }
}
