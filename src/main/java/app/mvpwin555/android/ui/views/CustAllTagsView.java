package app.mvpwin555.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import androidx.paging.compose.LazyPagingItems;

import app.mvpwin555.android.network.models.Tag;

import kotlin.jvm.functions.Function1;

/** The tag list: showing a row reads it from the paged items, which load the next page near the end. */
public final class CustAllTagsView extends ListView {
    public LazyPagingItems items;

    public CustAllTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void createTagPagingListView(LazyPagingItems items, Function1 listener) {
        this.items = items;
        setOnItemClickListener((parent, view, position, id) -> listener.invoke(items.peek(position)));
        // Reading the count in composition recomposes the caller when rows arrive.
        items.getItemCount();
        if (getAdapter() == null) setAdapter(new BaseAdapter() {
            public int getCount() {
                return CustAllTagsView.this.items.getItemCount();
            }

            public Object getItem(int position) {
                return CustAllTagsView.this.items.peek(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                TextView row = view != null ? (TextView) view : new TextView(getContext());
                row.setText(((Tag) CustAllTagsView.this.items.get(position)).name);
                return row;
            }
        });
        else ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }
}
