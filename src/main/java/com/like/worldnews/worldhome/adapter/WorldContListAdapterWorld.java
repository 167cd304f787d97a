/*
 * Shows WorldContentBean items from the base class's dataList in a RecyclerView, with the first
 * row in a big image layout and every other row in the default layout. getItemViewType marks
 * position 0 as type 121, onCreateViewHolder picks the layout from that type and attaches a click
 * listener, and onBindViewHolder sends each holder to bindDefault or bindBig by its class.
 * showLoadError and showLoading switch the footer between its loading and error layouts through
 * footerHolder.
 */
package com.like.worldnews.worldhome.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.like.worldnews.R;
import com.like.worldnews.util.ImageLoader;
import com.like.worldnews.util.ThumbnailUtils;
import com.like.worldnews.worldbase.WorldBaseRecyclerViewAdapter;
import com.like.worldnews.worldcommon.view.WorldNImgView;
import com.like.worldnews.worldnet.worldnetbean.WorldContentBean;

public class WorldContListAdapterWorld extends WorldBaseRecyclerViewAdapter<WorldContentBean> {

    private Context context;
    /**
     * Boxed flag that any item click sets to true; it starts as null.
     */
    Boolean clicked;
    private FooterViewHolder footerHolder;


    public WorldContListAdapterWorld(Context context) {
        super(null);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Holders of other classes, such as ViewHolderBig or FooterViewHolder, match neither
        // branch and are left unbound.
        if (holder instanceof ViewHolderDefault) {
            bindDefault((ViewHolderDefault) holder, position);
        } else if (holder instanceof ViewHolderNewBig) {
            bindBig((ViewHolderNewBig) holder, position);
        }
    }

    /**
     * Fills a default row with title, view count, category tag and thumbnail. A null title leaves
     * the old text, so a recycled row can keep the title of an earlier item.
     */
    private void bindDefault(ViewHolderDefault holder, int position) {
        WorldContentBean bean = dataList.get(position);

        String title = bean.getTitle();
        if (null != title) {
            holder.tvListTitle.setText(title);
        }
        // Concatenation turns the count into text; setText with a plain int would be read as a
        // resource id.
        holder.tvViews.setText(bean.getClickNum() + "");
        ColorStateList colorStateList = context.getResources().getColorStateList(R.color.list_tag_text);
        holder.tvTime.setTextColor(colorStateList);
        // Compound drawables are cleared on every bind, so the category label never shows an icon.
        holder.tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        holder.tvTime.setBackgroundResource(R.drawable.bg_list_tag);
        holder.tvTime.setText(bean.getCategoryName());
        String thumbnail = bean.getThumbnail();
        // The thumbnail URL is rewritten through ThumbnailUtils with the item's show type before
        // it is loaded.
        String imgUrl = ThumbnailUtils.replaceThumbnailName(thumbnail, bean.getShowType());
        ImageLoader.loadImage(context, imgUrl, holder.ivThumbnail);
    }

    /**
     * Attached once per holder at creation, and only when itemListener is already set at that
     * point, so holders made earlier get no click. getLayoutPosition is read at click time, so a
     * row that has moved reports its current position.
     */
    private void setItemClick(final RecyclerView.ViewHolder holder, final boolean isRecommend, final ImageView ivImg) {
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clicked = true;
                    // All rows are rebound before the listener is told of the click.
                    notifyDataSetChanged();
                    itemListener.onItemClick(v, holder.getLayoutPosition(), isRecommend, ivImg);
                }
            });
        }
    }

    @SuppressLint("NewApi")
    private void bindBig(ViewHolderNewBig holder, int position) {
        WorldContentBean bean = dataList.get(position);
        String title = bean.getTitle();
        if (null != title) {
            holder.tvBigTitle.setText(title);
        }
        String originUrl = bean.getThumbnail();
        String showType = bean.getShowType();
        String imgUrl = ThumbnailUtils.replaceThumbnailName(originUrl, showType);
        ImageLoader.loadImage(context, imgUrl, holder.ivNewBigThumbnail);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 121: positions 0, 1 and 2 give 121, 0 and 0.
        if (position == 0) {
            return 121;
        } else
            return 0;
    }

    /**
     * While footerHolder is null there is no footer row to show the error in, so the loading
     * footer is removed and the next scroll to the end asks again.
     */
    public void showLoadError() {
        if (footerHolder == null) {
            hideLoadingFooter();
            return;
        }
        // The error layout replaces the loading layout in the same footer.
        footerHolder.loadLayout.setVisibility(View.GONE);
        footerHolder.footerLoadingError.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the footer back to its loading state. Does nothing while footerHolder is null.
     */
    public void showLoading() {
        if (footerHolder == null) {
            return;
        }
        footerHolder.loadLayout.setVisibility(View.VISIBLE);
        footerHolder.footerLoadingError.setVisibility(View.GONE);
    }

    public void setOnRetryListener(OnRetryListener listener) {
    }

    public void setOnItemClickListener(ItemClickListener listener) {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A failure while binding one row is printed and skipped, so that row keeps whatever it
        // showed before.
        try {
            bindItem(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        WorldNImgView ivImg;
        // Any type other than 121 gets the default layout, so this branch is not limited to type
        // 0.
        if (viewType != 121) {
            View view = createItemView(parent, R.layout.item_list_default);
            ViewHolderDefault defaults = new ViewHolderDefault(view);
            holder = defaults;
            ivImg = defaults.ivThumbnail;
        } else {
            View view = createItemView(parent, R.layout.item_list_big);
            ViewHolderNewBig big = new ViewHolderNewBig(view);
            holder = big;
            ivImg = big.ivNewBigThumbnail;
        }
        // The row's thumbnail view is passed along so the click callback receives it; isRecommend
        // is always false here.
        setItemClick(holder, false, ivImg);
        return holder;
    }

    public void setPosition(int position) {

    }

    public interface ItemClickListener {

    }

    public interface OnRetryListener {
        void onClick();
    }

    public class ViewHolderDefault extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumbnail)
        public WorldNImgView ivThumbnail;
        @BindView(R.id.tvListTitle)
        public TextView tvListTitle;
        @BindView(R.id.tvViews)
        public TextView tvViews;
        @BindView(R.id.imgDelete)
        public LinearLayout imgDelete;
        @BindView(R.id.tvTime)
        public TextView tvTime;

        public ViewHolderDefault(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderNewBig extends RecyclerView.ViewHolder {
        @BindView(R.id.ivNewBigThumbnail)
        public WorldNImgView ivNewBigThumbnail;
        @BindView(R.id.tvBigTitle)
        public TextView tvBigTitle;

        public ViewHolderNewBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class ViewHolderBig extends RecyclerView.ViewHolder {
        @BindView(R.id.ivBigThumbnail)
        ImageView ivBigThumbnail;
        @BindView(R.id.tvBigTitle)
        TextView tvBigTitle;

        protected ViewHolderBig() {
            super(null);
        }

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footerLoadingError)
        LinearLayout footerLoadingError;
        @BindView(R.id.loadLayout)
        LinearLayout loadLayout;

        protected FooterViewHolder() {
            super(null);
        }


    }

}
