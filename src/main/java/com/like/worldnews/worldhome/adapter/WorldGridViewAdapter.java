/*
 * Adapts a list of TagBean items to grid cells, each with an image loaded by Glide from the tag's
 * URL and the tag's name. One cell can be highlighted: the cell whose position equals
 * selectedPosition is drawn bold and red, and all others normal and black.
 */
package com.like.worldnews.worldhome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.like.worldnews.R;
import com.like.worldnews.worldbase.WorldBasegAdapter;
import com.like.worldnews.worldnet.worldnetbean.TagBean;

import java.util.List;

@Keep
public class WorldGridViewAdapter extends WorldBasegAdapter {
    private List<TagBean> tagBeanList;
    private Context mContext;
    /**
     * Integer.MAX_VALUE matches no position, so no cell is highlighted until a position is set.
     */
    private int selectedPosition = Integer.MAX_VALUE;
    public WorldGridViewAdapter(Context context, List<TagBean> list) {
        this.tagBeanList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return tagBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return tagBeanList.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated against parent without attaching, so the cell gets the grid's layout params
            // while the grid adds the cell itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_grid, parent, false);
            viewHolder = new TagViewHolder();
            viewHolder.image = convertView.findViewById(R.id.iv_tag_image);
            viewHolder.name = convertView.findViewById(R.id.tv_tag_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TagViewHolder) convertView.getTag();
        }
        Glide.with(mContext)
                .load(tagBeanList.get(position).getImgUrl())
                .into(viewHolder.image);
        viewHolder.name.setText(tagBeanList.get(position).getName());
        // 设置字体是否加粗
        viewHolder.name.setTypeface(null, selectedPosition == position ? Typeface.BOLD : Typeface.NORMAL);
        // 设置字体颜色
        viewHolder.name.setTextColor(selectedPosition == position ? Color.RED : Color.BLACK);
        return convertView;
    }

    /**
     * 用来更新被选中的Item的位置selectedPosition
     * @param position
     */
    public void setSelectedPosition(int position) {
        // Only stores the index; a cell changes only when getView runs for it again.
        selectedPosition = position;
    }

    class TagViewHolder {
        TextView name;
        ImageView image;
    }
}
