/*
 * Feeds a RecyclerView with SearchcBean search results held in the base adapter's dataList. Every
 * row uses the item_search_list layout and one holder kind. Binding fills the title from HTML,
 * hides the views counter, turns the time field into a green category tag and loads a rewritten
 * thumbnail URL through ImageLoader. Row taps go to itemListener with the row's current position
 * and its thumbnail view.
 */
package com.like.worldnews.worldsearch.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.like.worldnews.R;
import com.like.worldnews.util.ImageLoader;
import com.like.worldnews.util.ThumbnailUtils;
import com.like.worldnews.worldbase.WorldBaseRecyclerViewAdapter;
import com.like.worldnews.worldnet.worldnetbean.SearchcBean;

public class WorldNewSearchList extends WorldBaseRecyclerViewAdapter<SearchcBean> {

    /**
     * Needed for color resources and image loading; the constructor is the only place it is set.
     */
    private Context context;

    private void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderSearch) {
            bindSearchItem((ViewHolderSearch) holder, position);
        }
    }

    /**
     * The listener is attached only if itemListener is already set when the holder is created;
     * holders made earlier get no click handling. The position is read with getLayoutPosition at
     * tap time, so it stays right after rows move.
     */
    private void setItemClickListener(RecyclerView.ViewHolder holder, final boolean isLargeImage, final ImageView imageView) {
        if (itemListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    itemListener.onItemClick(v, holder.getLayoutPosition(), isLargeImage, imageView);
                }
            });
    }

    private void bindSearchItem(ViewHolderSearch holder, int position) {
        SearchcBean item = dataList.get(position);
        String title = item.getTitle();
        holder.tvListTitle.setText(Html.fromHtml(title));
        holder.tvViews.setVisibility(View.GONE);

        // The tag styling is applied on every bind and clears any compound drawable, so a recycled
        // row always shows the same look whatever it showed before.
        ColorStateList csl = context.getResources().getColorStateList(R.color.font_green);
        holder.tvTime.setTextColor(csl);
        holder.tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        holder.tvTime.setBackgroundResource(R.drawable.background_green_rect);
        holder.tvTime.setText(item.getCategoryName());
        String url = ThumbnailUtils.replaceThumbnailName(item.getThumbnail(),"3");
        ImageLoader.loadImage(context,url, holder.ivThumbnail);
    }

    /**
     * Every position gets the same type, and onCreateViewHolder ignores viewType, so all rows
     * share one holder kind.
     */
    @Override
    public int getItemViewType(int position) {
        return 130;
    }

    public void setSpanCount(int spanCount) {

    }

    public void setDividerEnabled(boolean dividerEnabled) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An exception from binding one item is printed and not rethrown, leaving that row's views
        // as they were.
        try {
            bindItemHolder(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = createItemView(viewGroup, R.layout.item_search_list);
            RecyclerView.ViewHolder holder = new ViewHolderSearch(itemView);
            setItemClickListener(holder, false, ((ViewHolderSearch) holder).ivThumbnail);
            return holder;
    }

    public WorldNewSearchList(Context context) {
        super(null);
        this.context = context;
    }

    public class ViewHolderSearch extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        public ImageView ivThumbnail;

        @BindView(R.id.tvListTitle)
        public TextView tvListTitle;

        @BindView(R.id.tvViews)
        public TextView tvViews;

        @BindView(R.id.tvTime)
        public TextView tvTime;

        public ViewHolderSearch(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
