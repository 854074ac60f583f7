/*
 * Replacement for cn.fxlcy.widget.SimpleRecyclerView (an unpublished widget): a non-scrolling list that
 * creates one item view per adapter item and lays them out in rows of android:columnCount columns
 * of equal width (it is a GridLayout). notifyDataSetChanged() binds again, reusing the item views.
 */
package cn.fxlcy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerView extends GridLayout {

    public interface ViewHolder {
        View getItemView();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private SimpleRecyclerView host;

        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void notifyDataSetChanged() {
            if (host != null) {
                host.bindItems();
            }
        }
    }

    private Adapter<ViewHolder> adapter;
    private final List<ViewHolder> holders = new ArrayList<>();

    public SimpleRecyclerView(Context context) {
        super(context);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.host = null;
        }
        this.adapter = (Adapter<ViewHolder>) adapter;
        holders.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.host = this;
            bindItems();
        }
    }

    private void bindItems() {
        int count = adapter.getItemCount();
        while (holders.size() < count) {
            ViewHolder holder = adapter.onCreateViewHolder(this);
            View view = holder.getItemView();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            LayoutParams params = lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams();
            params.columnSpec = spec(UNDEFINED, 1f);
            params.width = 0;
            addView(view, params);
            holders.add(holder);
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).getItemView());
        }
        for (int i = 0; i < count; i++) {
            adapter.onBindViewHolder(holders.get(i), i);
        }
    }
}
