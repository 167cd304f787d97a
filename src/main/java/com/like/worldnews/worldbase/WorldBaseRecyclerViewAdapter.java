/*
 * Generic RecyclerView adapter base that counts an optional header and a loading footer around a
 * list of rows, and reports inserts to RecyclerView. Positions assume the header at 0, then the
 * rows, with the footer last. onCreateViewHolder returns null here, so subclasses supply the
 * holders. Rows of view type 1 or 2 span all columns in a staggered grid.
 */
package com.like.worldnews.worldbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.like.worldnews.worldbase.d.ItemClickListener;

import java.util.List;

public class WorldBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> dataList;
    protected boolean hasHeader;
    public boolean hasLoadingFooter;

    protected ItemClickListener itemListener;

    OnDataCountListener countListener;

    protected WorldBaseRecyclerViewAdapter(List<T> data) {
        dataList = data;
    }

    /**
     * Appends at the end. With a header and 10 existing rows, the first new row lands at position
     * 11. Nothing happens while the list is null.
     */
    public void appendData(List<T> data) {
        if (dataList == null) {
            return;
        }
        // The new rows follow the old ones, behind the header when there is one.
        int startPosition = hasHeader ? dataList.size() + 1 : dataList.size();
        dataList.addAll(data);
        notifyItemRangeInserted(startPosition, data.size());
    }

    /**
     * With no list yet, the given list itself becomes the data. Otherwise the new items go in
     * front and the whole list is redrawn. The count listener gets the number of new items, not
     * the total.
     */
    public void setData(List<T> data) {
        if (dataList == null) {
            setDataList(data);
        } else {
            if (countListener != null) countListener.onCountChanged(data.size());
            dataList.addAll(0, data);
            notifyDataSetChanged();
        }


    }

    public List<T> getData() {
        return dataList;
    }

    protected View createItemView(ViewGroup parent, int viewId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(viewId, parent, false);
    }

    /**
     * Clears the flag first, so getItemCount then equals the footer's old position; with 5 rows
     * and no header, position 5 is removed.
     */
    public void hideLoadingFooter() {
        hasLoadingFooter = false;
        notifyItemRemoved(getItemCount());
    }

    public void setDataList(List<T> list) {
        this.dataList = list;

    }

    public void setListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        int count = dataList.size();
        if (hasLoadingFooter) {
            count += 1;
        }
        if (hasHeader) {
            count += 1;
        }

        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Sets the flag first, so getItemCount - 1 is the footer's new position.
     */
    public void showLoadingFooter() {
        hasLoadingFooter = true;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Types 1 and 2 get full span only under a StaggeredGridLayoutManager; items in other
        // layout managers are left alone.
        if ((this.getItemViewType(position) == 1 || this.getItemViewType(position) == 2) && lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    public interface OnDataCountListener {
        void onCountChanged(int count);
    }
}
